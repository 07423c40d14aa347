/*
 * Offers lookup by id, save and delete for join method records, plus the inherited tree building.
 */
package com.java.dynamic.service;

import com.java.dynamic.po.JoinMethod;

public interface JoinMethodService extends DynamicService {

    /**
     * 通过ID获取对象
     * @param joinMethodId
     * @return
     */
    JoinMethod getJoinMethodById(String joinMethodId);

    void save(JoinMethod joinMethod);

    void delete(JoinMethod joinMethod);
}
