package com.java.dynamic.service.impl;

import com.java.dynamic.dao.AttachmentDao;
import com.java.dynamic.po.Attachment;
import com.java.dynamic.service.AttachmentService;
import com.java.dynamic.utils.UUIDUtil;

import java.util.List;

/**
 * 附件业务实现: the attachment rows of a saved record (pws_attachment).
 */
public class AttachmentServiceImpl extends DynamicServiceImpl implements AttachmentService {

	private AttachmentDao attachmentDao;

	public AttachmentDao getAttachmentDao() {
		return attachmentDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	/** Saves the attachment under a new id and gives the id. */
	@Override
	public String save(Attachment attachment) {
		attachment.setAttachmentId(UUIDUtil.getUUID());
		attachmentDao.save(attachment);
		return attachment.getAttachmentId();
	}

	@Override
	public List<Attachment> getAttachmentListByDataId(String dataId) {
		return attachmentDao.getAttachmentListByDataId(dataId);
	}
}
