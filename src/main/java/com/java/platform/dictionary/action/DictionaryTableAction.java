/*
 * Handles the web requests for dictionary tables: a paged list filtered by table name, the add and
 * edit forms, and save, update and delete. The dictionaryTable property carries filter or form
 * values in and the loaded record out, and each handler hands it to the injected
 * DictionaryTableService. Save, update and delete each catch any exception, log its trace at debug
 * level and add a failure message in place of the success message. Each of them then redirects to
 * the list result.
 */
package com.java.platform.dictionary.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.dictionary.service.DictionaryTableService;
import com.java.platform.dictionary.vo.DictionaryTable;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.featherfly.commons.reflection.BeanDuplicator;

public class DictionaryTableAction extends Action {
    private static final long       serialVersionUID = 415531020936938742L;
    private static final Log        log              = LogFactory.getLog(DictionaryTableAction.class);

    /** 字典Service */
    private DictionaryTableService  dictionaryTableService;

    /** DictionaryTable */
    private DictionaryTable         dictionaryTable;

    /**
     * 字典列表页面
     * 
     * @return
     */
    public String list() {
        PageSortModel model = new PageSortModel(this.getHttpServletRequest(), "DictionaryTableList");
        // The extra conditions argument is null. The implementation filters by table name
        // substring only and sorts by orderNo.
        List<DictionaryTable> dictionaryTableList = dictionaryTableService.findPageByCriteria(model, dictionaryTable, null);
        putToRequest("dictionaryTableList", dictionaryTableList);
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
     * 保存字典信息
     * 
     * @return
     */
    public String save() {
        try {
            // The service fills a null allowExtra and a null tableCategory with defaults before
            // adding.
            dictionaryTableService.save(dictionaryTable);
            addActionMessage("保存成功");
        } catch (Exception e) {
            // The trace is written at debug level, so it appears only when debug logging is
            // enabled for this class. The user sees only the failure message.
            log.debug(ExceptionUtils.getStackTrace(e));
            addActionMessage("保存失败");
        }
        return this.redirectActionResult("list");
    }

    /**
     * 编辑字典信息
     * 
     * @return
     */
    public String edit() {
        // Requires dictionaryTable with tableId set. The loaded record replaces the bound one for
        // the edit view.
        dictionaryTable = dictionaryTableService.get(dictionaryTable.getTableId(), DictionaryTable.class);
        return "edit";
    }

    /**
     * 更新字典信息
     * 
     * @return
     */
    public String update() {
        try {
            // In the other two actions the load runs before the try. Here it runs inside the try,
            // so an exception from get also becomes a failure message.
            DictionaryTable _temp = dictionaryTableService.get(dictionaryTable.getTableId(), DictionaryTable.class);
            BeanDuplicator.propertyValueClone(_temp, dictionaryTable);
            dictionaryTableService.edit(_temp);
            addActionMessage("更新成功");
        } catch (Exception e) {
            log.debug(ExceptionUtils.getStackTrace(e));
            addActionMessage("更新失败");
        }
        return this.redirectActionResult("list");
    }

    /**
     * 删除字典信息
     * 
     * @return
     */
    public String delete() {
        try {
            // The service loads the record by tableId and removes that loaded entity.
            dictionaryTableService.delete(dictionaryTable.getTableId());
            addActionMessage("删除成功");
        } catch (Exception e) {
            log.debug(ExceptionUtils.getStackTrace(e));
            addActionMessage("删除失败");
        }
        return this.redirectActionResult("list");
    }

    /*
     * global getter & setter
     */
    
    public DictionaryTableService getDictionaryTableService() {
        return dictionaryTableService;
    }

    public void setDictionaryTableService(DictionaryTableService dictionaryTableService) {
        this.dictionaryTableService = dictionaryTableService;
    }

    public DictionaryTable getDictionaryTable() {
        return dictionaryTable;
    }

    public void setDictionaryTable(DictionaryTable dictionaryTable) {
        this.dictionaryTable = dictionaryTable;
    }

}
