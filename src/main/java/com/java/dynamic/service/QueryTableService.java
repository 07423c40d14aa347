/*
 * Offers save, lookup by id and delete for query tables, plus a count of query tables for a form
 * id.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.QueryTable;

public interface QueryTableService extends DynamicService {

    void save(QueryTable queryTable);

    QueryTable getQueryTableById(String viewIntId);

    void delete(QueryTable queryTable);

    int getQueryTableCountByFormId(String formId);

}
