/*
 * Adds nothing beyond the tree building inherited from DynamicService.
 */
package com.java.dynamic.service;

public interface FormColumnRoleService extends DynamicService {
}
