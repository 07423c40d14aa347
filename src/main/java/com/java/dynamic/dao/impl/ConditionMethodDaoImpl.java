/*
 * Reads, inserts, updates and deletes rows of pws_condition_method through the inherited
 * JdbcTemplate. The linked query condition is kept only as its id, in the query_condition_id
 * column.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.ConditionMethodDao;
import com.java.dynamic.mapping.rowmapper.ConditionMethodRowMapper;
import com.java.dynamic.po.ConditionMethod;

import java.util.List;

public class ConditionMethodDaoImpl extends DynamicDaoImpl implements ConditionMethodDao{

	public ConditionMethod getConditionMethodById(String conditionMethodId){
		ConditionMethodRowMapper rm = new ConditionMethodRowMapper();
		String sql = "select * from pws_condition_method where condition_method_id = ?";
		String args[] = {conditionMethodId};
		List<ConditionMethod> list =  getJdbcTemplate().query(sql,args,rm);
		// When several rows share the id, the first one is returned. No row gives null.
		if(list==null||list.isEmpty()){
			return null;
		}else{
			return list.get(0);
		}
	}
	public void save(ConditionMethod conditionMethod){
		String sql = "insert into pws_condition_method(condition_method_id,query_condition_id,conditions) values(?,?,?)";
		// A condition method without a query condition is saved with a null query_condition_id, so
		// the nested getter is never called on null.
		String args [] = 
			{
				conditionMethod.getConditionMethodId(),
				conditionMethod.getQueryCondition()==null?null:conditionMethod.getQueryCondition().getQueryConditionId(),
				conditionMethod.getCondition(),
			};
		getJdbcTemplate().update(sql,args);
	}
	public void update(ConditionMethod conditionMethod){
		String sql = "update pws_condition_method set query_condition_id=?,conditions=? where condition_method_id = ? ";
		// The arguments follow the placeholder order, so the id is bound last, for the where
		// clause.
		String args[]= {
				conditionMethod.getQueryCondition()==null?null:conditionMethod.getQueryCondition().getQueryConditionId(),
				conditionMethod.getCondition(),
				conditionMethod.getConditionMethodId()
		};
		getJdbcTemplate().update(sql,args);
	}
	public void delete(ConditionMethod conditionMethod){
		String sql = "delete from pws_condition_method where condition_method_id = ?";
		String args[] = {conditionMethod.getConditionMethodId()};
		getJdbcTemplate().update(sql,args);
	}
}
