/*
 * Action subclass that only carries an industry service, injected through its setter and read
 * through its getter; it adds no handlers.
 */
package com.java.platform.industry.action;

import com.java.platform.core.Action;
import com.java.platform.industry.service.IIndustryService;

public class IndustryAction extends Action {
	private IIndustryService industryAction;

	public IIndustryService getIndustryAction() {
		return industryAction;
	}

	public void setIndustryAction(IIndustryService industryAction) {
		this.industryAction = industryAction;
	}

}
