/*
 * Runs platform start-up once: start stores the bean factory in GlobalSysInfo, loads domain data
 * and then sets startComplete; stop does nothing.
 */
package com.java.platform.core;

import org.springframework.beans.factory.BeanFactory;

public class StartupSystem {
	private static boolean runed = false;
	public StartupSystem() {
	}
	
	public synchronized static void start(BeanFactory context, String ceoWebPath){
		if(runed)
			return;
		// The flag is set before initDomainInfo, so if that throws, later calls return without
		// retrying.
		runed = true;
		GlobalSysInfo.context =  context;
		GlobalSysInfo.initDomainInfo();
		GlobalSysInfo.startComplete = true;
	}
	
	public synchronized static void stop(BeanFactory context){

	}	
}
