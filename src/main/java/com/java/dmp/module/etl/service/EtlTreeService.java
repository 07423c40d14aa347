/*
 * Contract for fetching the ETL tree as a list of node property maps.
 */
package com.java.dmp.module.etl.service;

import java.util.List;
import java.util.Map;

public interface EtlTreeService {

	List<Map<String,Object>> getTree();
}
