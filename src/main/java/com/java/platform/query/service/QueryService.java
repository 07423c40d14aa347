/*
 * Service contract for running a raw query that returns rows as object arrays, and for running an
 * update statement.
 */
package com.java.platform.query.service;

import com.java.platform.user.service.Service;

import java.util.List;
import java.util.Map;

/**
 * query 业务接口.
 */
public interface QueryService extends Service {
    List<Object[]> getObjectsList(String sql, Map<String, Object> cri) throws Exception;

    void updateObject(String hql, Map<String, Object> cri) throws Exception;

}
