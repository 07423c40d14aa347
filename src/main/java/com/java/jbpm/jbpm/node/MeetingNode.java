/*
 * A jBPM external activity whose execute does nothing, while any signal sent to it calls
 * waitForSignal.
 */
package com.java.jbpm.jbpm.node;

import java.util.Map;

import org.jbpm.api.activity.ActivityExecution;
import org.jbpm.api.activity.ExternalActivityBehaviour;

public class MeetingNode implements ExternalActivityBehaviour {
	
	/**
	 * Each signal keeps the execution waiting at this node instead of taking a transition.
	 */
	@Override
	public void signal(ActivityExecution activityExecution, String arg1,
			Map<String, ?> arg2) throws Exception {
		//流程设置等待信号 
        activityExecution.waitForSignal();
	}
	
	@Override
	public void execute(ActivityExecution activityExecution) throws Exception {
        
	}

}
