/*
 * Offers lookup by id, save and delete for condition method records, plus the inherited tree
 * building.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.ConditionMethod;

public interface ConditionMethodService extends DynamicService {

    ConditionMethod getConditionMethodById(String conditionMethodId);

    void save(ConditionMethod conditionMethod);

    void delete(ConditionMethod conditionMethod);
}
