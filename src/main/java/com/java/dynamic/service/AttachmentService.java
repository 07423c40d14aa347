package com.java.dynamic.service;

import com.java.dynamic.po.Attachment;

import java.util.List;

/**
 * Also inherits getTree from DynamicService, so every implementation supplies tree building too.
 */
public interface AttachmentService extends DynamicService {

    /**
     * 保存附件信息
     * @param attachment
     * @return
     */
    public String save(Attachment attachment);

    /**
     * 根据数据Id查找附件列表
     * @param dataId
     * @return
     */
    public List<Attachment> getAttachmentListByDataId(String dataId);



}
