/*
 * Declares the dictionary field operations added to the inherited Service contract: adding a
 * field, deleting by id and a paged, filtered list.
 */
package com.java.platform.dictionary.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.dictionary.vo.DictionaryField;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * Implemented by DictionaryFieldServiceImpl, which builds the list query from the filter's table
 * id and field name.
 */
public interface DictionaryFieldService extends Service {

    /**
     * 保存到数据库
     * 
     * @param dictionaryField
     */
    public void save(DictionaryField dictionaryField);

    /**
     * 删除数据库中的记录
     * 
     * @param fieldId
     */
    public void delete(String fieldId);

    /**
     * 获取分页
     * 
     * @param model
     * @param dictionaryField
     * @return
     */
    public List<DictionaryField> list(PageSortModel model, DictionaryField dictionaryField);
    
}
