/*
 * Handles the web requests for dictionary fields: a paged, filtered list, the add and edit forms,
 * and save, update and delete. The dictionaryField property carries filter or form values in and
 * the loaded record out, and each handler hands it to the injected DictionaryFieldService. Save,
 * update and delete add a user message and then redirect to the list result. List and edit put
 * data in place for a view and return its name.
 */
package com.java.platform.dictionary.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.dictionary.service.DictionaryFieldService;
import com.java.platform.dictionary.vo.DictionaryField;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.featherfly.commons.reflection.BeanDuplicator;

public class DictionaryFieldAction extends Action {
    private static final long     serialVersionUID    = 415531020936938742L;
    private static final Log      log                 = LogFactory.getLog(DictionaryFieldAction.class);

    /** 字典项Service */
    private DictionaryFieldService dictionaryFieldService;

    /** DictionaryField */
    private DictionaryField        dictionaryField;

    /**
     * 字典字段列表页面
     * 
     * @return
     */
    public String list() {
        PageSortModel model = new PageSortModel(this.getHttpServletRequest(), "DictionaryFieldList");
        // The bound dictionaryField, which may be null, is the filter. The service's list method
        // builds the query, matching the owning table id exactly and the field name as a
        // substring.
        List<DictionaryField> DictionaryFieldList = dictionaryFieldService.list(model, dictionaryField);
        putToRequest("dictionaryFieldList", DictionaryFieldList);
        return "list";
    }

    /**
     * 增添页面
     * 
     * @return
     */
    public String add() {
        return "add";
    }

    /**
     * 保存字典项信息
     * 
     * @return
     */
    public String save() {
        // There is no try block here, so an exception from save leaves this method before any
        // message or redirect. The service fills a null isExtra with DictionaryField.IS_NOT_EXTRA
        // before adding.
        dictionaryFieldService.save(dictionaryField);
        addActionMessage("保存成功");
        return this.redirectActionResult("list");
    }

    /**
     * 编辑字典项信息
     * 
     * @return
     */
    public String edit() {
        // Requires dictionaryField with fieldId already set. The loaded record replaces the bound
        // one, so the edit view shows stored values.
        dictionaryField = dictionaryFieldService.get(dictionaryField.getFieldId(), DictionaryField.class);
        return "edit";
    }

    /**
     * 更新字典项信息
     * 
     * @return
     */
    public String update() {
        // The stored record, not the bound one, is passed to edit after propertyValueClone. If any
        // step in the try throws, the trace is logged as an error, a failure message is added and the
        // redirect still happens.
        DictionaryField _temp = dictionaryFieldService.get(dictionaryField.getFieldId(), DictionaryField.class);
        try {
            // Copies values from the bound object onto the loaded record. Which properties are
            // copied is decided by BeanDuplicator.
            BeanDuplicator.propertyValueClone(_temp, dictionaryField);
            dictionaryFieldService.edit(_temp);
            addActionMessage("更新成功");
        } catch (Exception e) {
            log.error(ExceptionUtils.getStackTrace(e));
            addActionMessage("更新失败");
        }
        return this.redirectActionResult("list");
    }

    /**
     * 删除字典项信息
     * 
     * @return
     */
    public String delete() {
        // Only the id is passed. The service loads the record by fieldId and then removes that
        // loaded entity.
        dictionaryFieldService.delete(dictionaryField.getFieldId());
        addActionMessage("删除成功");
        return this.redirectActionResult("list");
    }

    /* global getter and setter method */

    public DictionaryFieldService getDictionaryFieldService() {
        return dictionaryFieldService;
    }

    public void setDictionaryFieldService(DictionaryFieldService dictionaryFieldService) {
        this.dictionaryFieldService = dictionaryFieldService;
    }

    public DictionaryField getDictionaryField() {
        return dictionaryField;
    }

    public void setDictionaryField(DictionaryField dictionaryField) {
        this.dictionaryField = dictionaryField;
    }

}
