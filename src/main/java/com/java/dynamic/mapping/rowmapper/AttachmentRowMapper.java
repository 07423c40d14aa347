/*
 * Turns one result-set row into an Attachment by reading each column by label. Labels mix
 * underscore style (attachment_id, form_id) with camel case (uploadTime, filesize, dataId), so the
 * query must expose exactly these names or getString throws SQLException.
 */
package com.java.dynamic.mapping.rowmapper;

import com.java.dynamic.mapping.FieldMapper;
import com.java.dynamic.po.Attachment;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 功能描述: 上传文件的行映射事件
 * 
 */
public class AttachmentRowMapper implements FieldMapper {
	
	
	/* (non-Javadoc)
	 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	 */
	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		Attachment att = new Attachment();
		att.setAttachmentId(rs.getString("attachment_id"));
		att.setFormId(rs.getString("form_id"));
		att.setName(rs.getString("name"));
		// getDate returns a java.sql.Date, which by JDBC convention carries no time of day. The
		// same applies to downloadTime.
		att.setUploadTime(rs.getDate("uploadTime"));
		att.setFormat(rs.getString("format"));
		att.setOpenMethod(rs.getString("openMethod"));
		att.setLocation(rs.getString("location"));
		att.setUploadIp(rs.getString("uploadIp"));
		// getLong and getInt return 0 for SQL NULL, so a missing size or download count reads as
		// zero rather than absent.
		att.setFilesize(rs.getLong("filesize"));
		att.setTimes(rs.getInt("times"));
		att.setDownloadTime(rs.getDate("downloadTime"));
		att.setDescription(rs.getString("description"));
		att.setDataId(rs.getString("dataId"));
		return att;
	}
}
