/*
 * Handles the web requests for dictionary options: a paged, filtered list, the add and edit forms,
 * and save, update and delete. The dictionaryOption property carries filter or form values in and
 * the loaded record out, and each handler hands it to the injected DictionaryOptionService. Save,
 * update and delete add a user message and then redirect to the list result. Only update catches
 * exceptions, logging the trace as an error and adding a failure message.
 */
package com.java.platform.dictionary.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.dictionary.service.DictionaryOptionService;
import com.java.platform.dictionary.vo.DictionaryOption;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.featherfly.commons.reflection.BeanDuplicator;

public class DictionaryOptionAction extends Action {
    private static final long      serialVersionUID = 415531020936938742L;
    private static final Log       log              = LogFactory.getLog(DictionaryOptionAction.class);

    /** DictionaryOptionService */
    private DictionaryOptionService dictionaryOptionService;

    /** DictionaryOption */
    private DictionaryOption        dictionaryOption;

    /**
     * 字典选项列表页面
     * 
     * @return
     */
    public String list() {
        PageSortModel model = new PageSortModel(this.getHttpServletRequest(), "DictionaryOptionList");
        // The third argument, extra conditions, is null. The shown implementation ignores it
        // anyway and filters only by option text (substring) and field id, sorting by orderNo.
        List<DictionaryOption> DictionaryOptionList = dictionaryOptionService.findPageByCriteria(model, dictionaryOption, null);
        putToRequest("dictionaryOptionList", DictionaryOptionList);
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
        // The service sets a null status to DictionaryOption.USEFULL before adding.
        dictionaryOptionService.save(dictionaryOption);
        addActionMessage("保存成功");
        return this.redirectActionResult("list");
    }

    /**
     * 编辑字典项信息
     * 
     * @return
     */
    public String edit() {
        // Requires dictionaryOption with optionId set. The loaded record replaces the bound one
        // for the edit view.
        dictionaryOption = dictionaryOptionService.get(dictionaryOption.getOptionId(), DictionaryOption.class);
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
        DictionaryOption _temp = dictionaryOptionService.get(dictionaryOption.getOptionId(), DictionaryOption.class);
        try {
            // Copies values from the bound object onto the loaded record, as BeanDuplicator
            // decides.
            BeanDuplicator.propertyValueClone(_temp, dictionaryOption);
            dictionaryOptionService.edit(_temp);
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
        // The field and table actions delete by id. Here the bound object itself is passed to the
        // inherited delete, not an id and not a freshly loaded record.
        dictionaryOptionService.delete(dictionaryOption);
        addActionMessage("删除成功");
        return this.redirectActionResult("list");
    }

    /*
     * global getter & setter
     */
    
    public DictionaryOptionService getDictionaryOptionService() {
        return dictionaryOptionService;
    }

    public void setDictionaryOptionService(DictionaryOptionService dictionaryOptionService) {
        this.dictionaryOptionService = dictionaryOptionService;
    }

    public DictionaryOption getDictionaryOption() {
        return dictionaryOption;
    }

    public void setDictionaryOption(DictionaryOption dictionaryOption) {
        this.dictionaryOption = dictionaryOption;
    }

}
