/*
 * Maps a help row to a Help. Create and modify times are kept as full timestamps, and the template
 * is a stub holding only template_id.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Help;
import com.java.dynamic.po.Template;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HelpRowMapper implements FieldMapper {

	@Override
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		Help help = new Help();
		help.setContent(rs.getString("content"));
		// getTimestamp keeps the time of day, unlike the getDate calls used by the other mappers.
		help.setCreateTime(rs.getTimestamp("create_time"));
		help.setHelpId(rs.getString("help_id"));
		help.setModifyTime(rs.getTimestamp("modify_time"));
		help.setName(rs.getString("name"));
		help.setSummary(rs.getString("summary"));
		Template template = new Template();
		template.setTemplateId(rs.getString("template_id"));
		help.setTemplate(template);
		return help;
	}

}
