/*
 * Web action whose seven handler methods each return "success" without doing further work. It also
 * holds a GeneratorService, which is set and read only through its getter and setter pair.
 */
package com.java.platform.generator.action;

import com.java.platform.core.Action;
import com.java.platform.generator.service.GeneratorService;

public class GeneratorAction extends Action{

	/**
	 * Not used by any handler in this class.
	 */
	private GeneratorService generatorService;
	
	public String list() {
		return "success";
	}

	public String add() {
		return "success";
	}

	public String edit() {
		return "success";
	}

	public String adding() {
		return "success";
	}

	public String editting() {
		return "success";
	}

	public String delete() {
		return "success";
	}

	public String detail() {
		return "success";
	}

	public GeneratorService getGeneratorService() {
		return generatorService;
	}

	public void setGeneratorService(GeneratorService generatorService) {
		this.generatorService = generatorService;
	}
}
