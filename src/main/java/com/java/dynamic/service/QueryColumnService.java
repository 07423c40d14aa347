/*
 * Covers query columns: save one, list those of a query table, delete a batch, and look up form
 * columns from a given form column.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryColumn;
import com.java.dynamic.po.QueryTable;

import java.util.List;

public interface QueryColumnService extends DynamicService {

    void save(QueryColumn queryColumn);

    List<QueryColumn> getQueryColumnList(QueryTable queryTable);

    void delete(List<QueryColumn> queryColumns);

    List<FormColumn> getFormColumn(FormColumn conditionMatchColumn);

}
