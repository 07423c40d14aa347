/*
 * Maps pws_help rows to Help objects through HelpRowMapper and the inherited JDBC template. Lookup
 * by name or by id takes the first matching row. The paging pair getHelpPageList and
 * getHelpTotalRows share optional name and summary substring filters, so the count matches the
 * pages.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.HelpDao;
import com.java.dynamic.mapping.rowmapper.HelpRowMapper;
import com.java.dynamic.po.Help;

import java.util.ArrayList;
import java.util.List;

public class HelpDaoImpl extends DynamicDaoImpl implements HelpDao {

	/**
	 * Returns null when no row has the name; with duplicate names the first row the database
	 * returns is used.
	 */
	@Override
	public Help getHelpByName(String name) {
		HelpRowMapper rm = new HelpRowMapper();
		List<Help> helps = this.getJdbcTemplate().query("select * from pws_help where name = ?",new String[]{name},rm);
		if (helps!=null&&helps.size()>0) {
			return helps.get(0);
		} else {
			return null;
		}
	}

	@Override
	public Help getHelpById(String helpId) {
		HelpRowMapper rm = new HelpRowMapper();
		List<Help> helps = this.getJdbcTemplate().query("select * from pws_help where help_id = ?",new String[]{helpId},rm);
		if (helps!=null&&helps.size()>0) {
			return helps.get(0);
		} else {
			return null;
		}
	}

	@Override
	public List<Help> getHelpPageList(int start, int end, Help help) {
		HelpRowMapper rm = new HelpRowMapper();
		List<Object> paras = new ArrayList<Object>();
		// The constant 1=1 lets each optional filter be appended as " and ..." whether or not an
		// earlier filter was added.
		String sql = "select * from pws_help where 1=1 ";
		if (help!=null) {
			if (help.getName()!=null && !"".equals(help.getName())) {
				sql += " and name like ? ";
				paras.add("%"+help.getName()+"%");
			}
			if (help.getSummary()!=null && !"".equals(help.getSummary())) {
				sql += " and summary like ? ";
				paras.add("%"+help.getSummary()+"%");
			}
		}
		// start is bound as the LIMIT offset and end as the row count, so start 10 with end 10
		// returns matching rows 11 to 20.
		sql += " limit ?,?";
		paras.add(start);
		paras.add(end);
		return this.getJdbcTemplate().query(sql, paras.toArray(), rm);
	}

	@Override
	public int getHelpTotalRows(Help help) {
		List<Object> paras = new ArrayList<Object>();
		// Builds the name and summary filters exactly as getHelpPageList does, so the total agrees
		// with the paged rows.
		String sql = "select count(*) from pws_help where 1=1 ";
		if (help!=null) {
			if (help.getName()!=null && !"".equals(help.getName())) {
				sql += " and name like ? ";
				paras.add("%"+help.getName()+"%");
			}
			if (help.getSummary()!=null && !"".equals(help.getSummary())) {
				sql += " and summary like ? ";
				paras.add("%"+help.getSummary()+"%");
			}
		}
		return this.getJdbcTemplate().queryForInt(sql,paras.toArray());
	}

	/**
	 * A Help without a template writes NULL to template_id instead of dereferencing a null
	 * template.
	 */
	@Override
	public void save(Help help) {
		this.getJdbcTemplate().update("insert into pws_help(help_id,content,create_time,modify_time,summary,name,template_id) values(?,?,?,?,?,?,?)",
				new Object[]{help.getHelpId(),help.getContent(),help.getCreateTime(),help.getModifyTime(),help.getSummary(),help.getName(),
					help.getTemplate()==null?null:help.getTemplate().getTemplateId()});
	}

	/**
	 * help_id is bound last to fill the WHERE placeholder; create_time is rewritten too, so the
	 * caller must supply the original value to keep it.
	 */
	@Override
	public void update(Help help) {
		this.getJdbcTemplate().update("update pws_help set content=?,create_time=?,modify_time=?,summary=?,name=?,template_id=? where help_id=?",
				new Object[]{help.getContent(),help.getCreateTime(),help.getModifyTime(),help.getSummary(),help.getName(),
					help.getTemplate()==null?null:help.getTemplate().getTemplateId(),help.getHelpId()});
	}

	@Override
	public void delete(String helpId) {
		this.getJdbcTemplate().update("delete from pws_help where help_id = ?",new String[]{helpId});
		
	}

}
