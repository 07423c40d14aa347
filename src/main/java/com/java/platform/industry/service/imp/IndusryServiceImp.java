/*
 * Implements the industry service on top of ServiceImpl, answering industryList by running an
 * unfiltered Industry query through the inherited list method.
 */
package com.java.platform.industry.service.imp;

import com.java.ec.common.PageSortModel;
import com.java.platform.industry.service.IIndustryService;
import com.java.platform.industry.vo.Industry;
import com.java.platform.user.service.Service;
import com.java.platform.user.service.ServiceImpl;

import java.util.List;
import java.util.Map;

public class IndusryServiceImp extends ServiceImpl implements Service,
		IIndustryService {

	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel,
			Object obj, Map<String, ?> queryParams) {
		return null;
	}

	public List<Industry> industryList() {
		// The query text, the two -1 arguments and the null parameters are passed to the inherited
		// list method as they stand.
		return super.list(" FROM Industry ", -1, -1, null);
	}
}
