/*
 * Base action that adds one DeleteId property, with getter and setter, to the platform Action.
 */
package com.java.jbpm.base.action;

import com.java.jbpm.common.DeleteId;
import com.java.platform.core.Action;

public class BaseAction extends Action {

	private static final long serialVersionUID = 5428302708279184548L;
	
	private DeleteId deleteIds; 

	public DeleteId getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(DeleteId deleteIds) {
		this.deleteIds = deleteIds;
	}

}
