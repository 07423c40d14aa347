/*
 * Maps one row, by column label, to a View. The query condition, query table, template, category,
 * attached view, attached form and three form columns each become a new stub with only its id set.
 * Scalar columns are copied straight across.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.QueryTable;
import com.java.dynamic.po.Template;
import com.java.dynamic.po.View;
import com.java.dynamic.po.ViewCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ViewRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		View v = new View();
		v.setViewId(rs.getString("view_id"));
		QueryCondition qc = new QueryCondition();
		qc.setQueryConditionId(rs.getString("query_condition_id"));
		v.setQueryCondition(qc);

		QueryTable qt = new QueryTable();
		qt.setQueryTableId(rs.getString("query_table_id"));
		v.setQueryTable(qt);

		Template temp = new Template();
		temp.setTemplateId(rs.getString("template_id"));
		v.setTemplate(temp);

		ViewCategory vc = new ViewCategory();
		vc.setViewCategoryId(rs.getString("view_category_id"));
		v.setViewCategory(vc);

		// display_type, query_type and attach_type are read with getInt, so an SQL NULL in any of
		// them becomes 0.
		v.setDisplayType(rs.getInt("display_type"));
		v.setQueryType(rs.getInt("query_type"));
		v.setViewName(rs.getString("view_name"));
		v.setDescription(rs.getString("description"));
		v.setViewCode(rs.getString("view_code"));
		v.setJscontent(rs.getString("js_content"));
		v.setQuerySql(rs.getString("query_sql"));
		v.setCountSql(rs.getString("count_sql"));
		v.setAttachType(rs.getInt("attach_type"));

		// The attached view and form stubs are made whatever attach_type holds. Their ids are null
		// when those columns are NULL.
		View av = new View();
		av.setViewId(rs.getString("attach_view_id"));
		v.setAttachView(av);

		Form form = new Form();
		form.setFormId(rs.getString("attach_form_id"));
		v.setAttachForm(form);

		// Three separate instances, so the parent, display and current columns never share one
		// object even when their ids are equal.
		FormColumn fc = new FormColumn();
		FormColumn dfc = new FormColumn();
		FormColumn cfc = new FormColumn();

		fc.setFormColumnId(rs.getString("parent_column_id"));
		dfc.setFormColumnId(rs.getString("display_column_id"));
		cfc.setFormColumnId(rs.getString("current_column_id"));
		v.setParentColumn(fc);
		v.setDisplayColumn(dfc);
		v.setCurrentColumn(cfc);
		return v;
	}

}
