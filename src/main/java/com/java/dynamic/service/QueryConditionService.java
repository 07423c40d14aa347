/*
 * Covers a view's query conditions: listing them, saving a list for a view, lookup by id, single
 * delete, and a second view-based list from getSQLQueryCondition.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.QueryCondition;
import com.java.dynamic.po.View;

import java.util.List;

public interface QueryConditionService extends DynamicService {

    List<QueryCondition> getQueryConditionList(View view);

    /**
     * Takes the view and the whole list in one call, whereas delete removes one condition at a
     * time.
     */
    void save(View view, List<QueryCondition> queryConditions);

    QueryCondition getQueryConditionById(String id);

    void delete(QueryCondition queryCondition);

    List<QueryCondition> getSQLQueryCondition(View view);

}
