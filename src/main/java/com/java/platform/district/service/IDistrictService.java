/*
 * Declares the district operations added to the generic `Service`: creating a district with a
 * computed layer code, building tree node maps from the cached or uncached district tree, deleting
 * with checks, and detaching an organ from its district.
 */
package com.java.platform.district.service;

import com.java.platform.district.vo.District;
import com.java.platform.user.service.Service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 类描述：行政区划
 */
public interface IDistrictService extends Service {

	public Serializable addDistrict(District district);

	public List<Map<String, Object>> getTree(boolean all);

	public List<Map<String, Object>> getTreeAllNotCache();

	public String deleteDistrict(District district);

	public void updateDistrict_Organ(String organId);
}
