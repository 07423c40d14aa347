package com.java.dynamic.dao;

/**
 * 
 *        Title:         FormColumnUserDao.java
 *        Description:   表单字段用户设置DAO层操作接口定义
 */
public interface FormColumnUserDao extends DynamicDao{

}
