package com.java.dynamic.dao;

import com.java.dynamic.po.Attachment;

import java.util.List;

public interface AttachmentDao extends DynamicDao{
	
	/**
	 * save takes the entity, but delete and getAttachmentById take only the ID string.
	 */
	public void save(Attachment attachment);
	public void delete(String id);
	
	/**
	 * 根据附件ID查找指定的附件
	 * @param id 附件ID
	 * @return
	 */
	Attachment getAttachmentById(String id);
	
	/**
	 * 根据数据ID，加载附件列表
	 * @param dataId 数据ID
	 * @return
	 */
	List<Attachment> getAttachmentListByDataId(String dataId);

}
