package com.java.dynamic.dao;

/**
 * 
 *        Title:         FormColumnRoleDao.java
 *        Description:   表单字段角色设置DAO层操作接口定义
 */
public interface FormColumnRoleDao extends DynamicDao{

}
