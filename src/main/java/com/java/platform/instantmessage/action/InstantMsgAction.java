/*
 * Action that answers a request for the current user's count from the instant-message service by
 * putting that number as the only entry of its output list; execute just returns the success
 * result. The message object and the service are public fields with getter/setter pairs, and the
 * service must be set before listeningOnlySmell runs.
 */
package com.java.platform.instantmessage.action;

import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.instantmessage.service.InstantMsgService;
import com.java.platform.instantmessage.vo.InstantMsg;

import java.util.ArrayList;
import java.util.List;

public class InstantMsgAction extends Action {

	private static final long serialVersionUID = 1258232341433156910L;

	public InstantMsg InstantMsg;

	public InstantMsgService instantMsgService;

	public InstantMsg getInstantMsg() {
		return InstantMsg;
	}

	public void setInstantMsg(InstantMsg instantMsg) {
		InstantMsg = instantMsg;
	}

	public InstantMsgService getInstantMsgService() {
		return instantMsgService;
	}

	public void setInstantMsgService(InstantMsgService instantMsgService) {
		this.instantMsgService = instantMsgService;
	}
	
	/********************** 外部访问方法 ************************************/
	public String listeningOnlySmell(){
		// The user id comes from GlobalSysInfo's current user, so a current user must be present
		// for this call.
		Long num = instantMsgService.listeningOnlySmell(GlobalSysInfo.getCurrentUser().getUserId());
		List outData = new ArrayList();
		outData.add(num);
		this.setOutData(outData);
		return "success";
	}
	
	/********************** 跳转方法 ***************************************/
	public String execute() throws Exception {
		return "success";
	}

}
