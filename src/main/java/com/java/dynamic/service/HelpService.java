/*
 * Covers help records: lookup by name or id, paged listing, and save, update and delete, with each
 * write returning a String.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.Help;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface HelpService extends DynamicService {

    /**
     * 通过帮助名称获取帮助
     * @param helpName
     * @return
     */
    Help getHelpByName(String helpName);

    /**
     * Takes a list of ids, so one call can remove several help records.
     */
    String delete(List<String> selectRecord);

    String update(Help help);

    String save(Help help);

    List<Help> getHelpPageList(Help help, PageSortModel psm);

    /**
     * 通过Id获取帮助对象
     */
    Help getHelpById(String helpId);


}
