/*
 * Stores and reads attachment records in the pws_attachment table through the JdbcTemplate
 * inherited from DynamicDaoImpl. Each method builds one parameterized statement, and the reads
 * turn rows into Attachment objects with an AttachmentRowMapper.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.AttachmentDao;
import com.java.dynamic.mapping.rowmapper.AttachmentRowMapper;
import com.java.dynamic.po.Attachment;

import java.util.List;

public class AttachmentDaoImpl extends DynamicDaoImpl implements AttachmentDao{

	public void save(Attachment obj){
		String sql = "insert into pws_attachment(attachment_id,form_id,name,uploadTime,format,openMethod,location,uploadIp,filesize,times,downloadTime,description,dataId) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The values follow the order of the thirteen columns named in the insert, so a new column
		// needs a name and a value at the same position.
		Object args [] = {
				obj.getAttachmentId(),
				obj.getFormId(),
				obj.getName(),
				obj.getUploadTime(),
				obj.getFormat(),
				obj.getOpenMethod(),
				obj.getLocation(),
				obj.getUploadIp(),
				obj.getFilesize(),
				obj.getTimes(),
				obj.getDownloadTime(),
				obj.getDescription(),
				obj.getDataId()
		};
		getJdbcTemplate().update(sql,args);
	}
	@Override
	public void delete(String attachmentId) {
		String sql = "delete from pws_attachment where attachment_id = ?";
		Object args [] = {attachmentId};
		getJdbcTemplate().update(sql,args);
	}
	public Attachment getAttachmentById(String attachmentId){
		AttachmentRowMapper rm = new AttachmentRowMapper();
		String sql = "select * from pws_attachment where attachment_id = ?";
		Object args [] = {attachmentId};
		List<Attachment> list = getJdbcTemplate().query(sql,args,rm);
		// A result comes back only when exactly one row matches. No row, or two rows with the same
		// id, both give null.
		if(list!=null&&list.size()==1){
			return list.get(0);
		}else{
			return null;
		}
	}
	public List<Attachment> getAttachmentListByDataId(String dataId){
		AttachmentRowMapper rm = new AttachmentRowMapper();
		String sql = "select * from pws_attachment where dataId = ?";
		Object args [] = {dataId};
		// An unknown dataId gives an empty list, not null.
		return getJdbcTemplate().query(sql,args,rm);
	}
}
