/*
 * Declares one operation, turning a list of TreeDto nodes into a list of maps for a tree,
 * inherited by the interfaces that extend it.
 */
package com.java.dynamic.service;

import com.java.dynamic.dto.TreeDto;

import java.util.List;
import java.util.Map;

public interface DynamicService {

    /**
     * 实现树表构造分类
     * @param treeDtos
     * @return
     */
    List<Map<String,Object>> getTree(List<TreeDto> treeDtos);
}
