/*
 * Service contract that adds one operation: fetching the list of Industry records.
 */
package com.java.platform.industry.service;

import com.java.platform.industry.vo.Industry;
import com.java.platform.user.service.Service;

import java.util.List;

public interface IIndustryService extends Service {
	public List<Industry> industryList() ;
}
