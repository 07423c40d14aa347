/*
 * Reads and writes rows of the pws_template table through the JdbcTemplate inherited from
 * DynamicDaoImpl, and maps result rows to Template objects with TemplateRowMapper. Every statement
 * binds its values through ? placeholders. The fixed-SQL lookups, the insert and the delete log
 * their statement before running it; the update, the paged list and the count do not. The paged
 * list and the total-row count build the same optional name and category filters, so a caller can
 * pair one page with a matching total, and the two must be changed together.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.TemplateDao;
import com.java.dynamic.mapping.rowmapper.TemplateRowMapper;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TemplateDaoImpl extends DynamicDaoImpl implements TemplateDao{
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
	/**
	 * Returns every template whose category id equals templateCategory's, with no paging.
	 * templateCategory must not be null because its id is read directly.
	 */
	@Override
	public List<Template> getTemplatePageList(TemplateCategory templateCategory,Template queryTemplate) {
		TemplateRowMapper rowMapper = new TemplateRowMapper();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from pws_template where template_category_id=?");
		logger.info(buffer.toString());
		return this.getJdbcTemplate().query(buffer.toString(), new Object[]{templateCategory.getTemplateCategoryId()}, rowMapper);
	}

	/**
	 * Inserts one row using the id the caller already set on template. The template's category
	 * must be non-null, since its id fills template_category_id.
	 */
	@Override
	public void saveTemplate(Template template) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("insert into pws_template(template_id,template_category_id,name,content,description,create_time,template_code)");
		buffer.append(" values(?,?,?,?,?,?,?)");
		logger.info(buffer.toString());
		this.getJdbcTemplate().update(buffer.toString(), 
				new Object[]{template.getTemplateId(),
							template.getTemplateCategory().getTemplateCategoryId(),
							template.getName(),
							template.getContent(),
							template.getDescription(),
							template.getCreateTime(),
							template.getTemplateCode()});   
	}

	/**
	 * Looks up a template by primary key and returns the first mapped row, or null when nothing
	 * matches.
	 */
	@Override
	public Template getTemplateById(String id) {
		TemplateRowMapper rowMapper = new TemplateRowMapper();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from pws_template where template_id=?");
		logger.info(buffer.toString());
		List list = this.getJdbcTemplate().query(buffer.toString(), new Object[]{id}, rowMapper);
		if(list == null || list.isEmpty() || list.size() <= 0){
			return null;
		}
		return (Template) list.get(0);
	}

	/**
	 * Deletes by the template's id; no other field of the argument is read.
	 */
	@Override
	public void deleteTemplate(Template template) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("delete from pws_template where template_id=?");
		logger.info(buffer.toString());
		this.getJdbcTemplate().update(buffer.toString(), new String[]{template.getTemplateId()});
		
	}

	/**
	 * Rewrites only the name, content, description and template code. The stored category and
	 * create_time keep their values.
	 */
	@Override
	public void updateTemplate(Template template) {
		this.getJdbcTemplate().update("update pws_template set name=?,content=?,description=?,template_code=? where template_id=?",new Object[]{template.getName(),template.getContent(),template.getDescription(),template.getTemplateCode(),template.getTemplateId()});		
	}

	/**
	 * Runs the same query as the category-based list above, but takes the bare id and returns a
	 * raw List of Template objects.
	 */
	@Override
	public List getTemplateByCategoryId(String templateCategoryId) {
		TemplateRowMapper rowMapper = new TemplateRowMapper();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from pws_template where template_category_id=?");
		logger.info(buffer.toString());
		return this.getJdbcTemplate().query(buffer.toString(), new Object[]{templateCategoryId}, rowMapper);
	}

	/**
	 * Builds one filtered page. For example, name "main", category "c1", start 20 and count 10
	 * produce "... and name like ? and template_category_id = ? limit ?,?" with params ["%main%",
	 * "c1", 20, 10], which returns matching rows 21 to 30.
	 */
	@Override
	public List<Template> getTemplatePageList(int start, int count, TemplateCategory templateCategory,
			Template queryTemplate) {
		List params = new ArrayList();
		TemplateRowMapper rowMapper = new TemplateRowMapper();
		StringBuffer buffer = new StringBuffer();
		// The "1=1" condition lets each optional filter be appended with a leading "and", whatever
		// came before it.
		buffer.append("select * from pws_template where 1=1 ");
		// A null or empty name adds no filter. Otherwise the name is wrapped in % for a substring
		// match.
		if(queryTemplate != null && queryTemplate.getName() != null && !"".equals(queryTemplate.getName())) {
			buffer.append(" and name like ? ");
			params.add("%" + queryTemplate.getName() + "%");
		}
		if(templateCategory != null && templateCategory.getTemplateCategoryId() != null && !"".equals(templateCategory.getTemplateCategoryId())) {
			buffer.append(" and template_category_id = ? ");
			params.add(templateCategory.getTemplateCategoryId());
		}
		// A negative start skips the limit clause and returns every matching row. Parameters are
		// added in the same order as their placeholders.
		if (start >= 0) {
			buffer.append(" limit ?,? ");
			params.add(start);
			params.add(count);
		}
		return this.getJdbcTemplate().query(buffer.toString(), params.toArray(), rowMapper);
	}

	/**
	 * Counts rows under the same filters as the paged list, without a limit, so the two agree when
	 * given the same arguments.
	 */
	@Override
	public int getTemplateTotalRows(TemplateCategory templateCategory, Template queryTemplate) {
		List params = new ArrayList();
		TemplateRowMapper rowMapper = new TemplateRowMapper();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select count(*) from pws_template where 1=1 ");
		if(queryTemplate != null && queryTemplate.getName() != null && !"".equals(queryTemplate.getName())) {
			buffer.append(" and name like ? ");
			params.add("%" + queryTemplate.getName() + "%");
		}
		if(templateCategory != null && templateCategory.getTemplateCategoryId() != null && !"".equals(templateCategory.getTemplateCategoryId())) {
			buffer.append(" and template_category_id = ? ");
			params.add(templateCategory.getTemplateCategoryId());
		}
		return this.getJdbcTemplate().queryForInt(buffer.toString(), params.toArray());
	}

	

}
