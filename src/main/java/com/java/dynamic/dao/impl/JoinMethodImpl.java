/*
 * Stores join definitions in pws_join_method. Each row links a query table and two form columns
 * with a join kind and a condition, and can be looked up by id, inserted or deleted.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.JoinMethodDao;
import com.java.dynamic.mapping.rowmapper.JoinMethodRowMapper;
import com.java.dynamic.po.JoinMethod;

import java.util.List;

public class JoinMethodImpl extends DynamicDaoImpl implements JoinMethodDao {

	/**
	 * Returns the first row for the id, or null when there is none.
	 */
	@Override
	public JoinMethod getJoinMethodById(String joinMethodId) {
		JoinMethodRowMapper joinMethodRowMapper;
		joinMethodRowMapper = new JoinMethodRowMapper();
		List<JoinMethod> joinMethods = this.getJdbcTemplate().query("select * from pws_join_method where join_method_id=?",new String[]{joinMethodId},joinMethodRowMapper);
		if (joinMethods!=null&&joinMethods.size()>0) 
			return joinMethods.get(0);
		else 
			return null;
	}

	/**
	 * The query table and either column may be null; its id column is then stored as NULL, so a
	 * partly built join can still be inserted.
	 */
	@Override
	public void save(JoinMethod joinMethod) {
		this.getJdbcTemplate().update("insert into pws_join_method(join_method_id,query_table_id,join_method,form_column_one,condtion,form_column_two) values(?,?,?,?,?,?)", 
				new Object[]{joinMethod.getJoinMethodId(),joinMethod.getQueryTable()==null?null:joinMethod.getQueryTable().getQueryTableId(),
				joinMethod.getJoinMethod(),joinMethod.getColumnOne()==null?null:joinMethod.getColumnOne().getFormColumnId(),
				joinMethod.getCondition(),joinMethod.getColumnTwo()==null?null:joinMethod.getColumnTwo().getFormColumnId()});
	}

	/**
	 * Deletes by the join's id alone; the other fields of the passed object are ignored.
	 */
	@Override
	public void delete(JoinMethod joinMethod) {
		this.getJdbcTemplate().update("delete from pws_join_method where join_method_id = ?",new String[]{joinMethod.getJoinMethodId()});
	}
	
}
