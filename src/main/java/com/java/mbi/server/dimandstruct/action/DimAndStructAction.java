/*
 * Handles the requests that list, add, edit and delete dimensions (Dim) and dimension structures
 * (DimStruct) through DimAndStructService. The dim and dimStruct fields carry request data,
 * serving as list criteria or as form contents. Each list method builds a PageSortModel from the
 * request and puts the results in the request under "list". Adding and editing take two steps:
 * addX or updateX shows the form (updateX first loads the stored entity by id), and addingX or
 * updateingX saves it, adds the service's message as an action message and redirects to the list.
 * The select* methods render picker pages that reuse the same list queries.
 */
package com.java.mbi.server.dimandstruct.action;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.dimandstruct.service.DimAndStructService;
import com.java.mbi.server.dimandstruct.vo.Dim;
import com.java.mbi.server.dimandstruct.vo.DimStruct;
import com.java.platform.core.Action;

public class DimAndStructAction extends Action {

	private static final long serialVersionUID = -863057670366602070L;
	
	private DimAndStructService dimAndStructService;
	
	private Dim dim;
	
	private DimStruct dimStruct;

	public DimAndStructService getDimAndStructService() {
		return dimAndStructService;
	}

	public void setDimAndStructService(DimAndStructService dimAndStructService) {
		this.dimAndStructService = dimAndStructService;
	}

	public DimStruct getDimStruct() {
		return dimStruct;
	}

	public void setDimStruct(DimStruct dimStruct) {
		this.dimStruct = dimStruct;
	}

	public Dim getDim() {
		return dim;
	}

	public void setDim(Dim dim) {
		this.dim = dim;
	}

	public String dimList(){
		// The table id "list" is the same name the result is stored under in the request.
		PageSortModel ps = new PageSortModel(this.getHttpServletRequest(), "list");
		this.putToRequest("list", dimAndStructService.getDimPageList(ps, dim));
		return "success";
	}
	
	public String addDim(){
		return "success";
	}
	
	public String addingDim(){
		// The message returned by the service is shown to the user instead of a fixed text.
		this.addActionMessage(dimAndStructService.saveDim(dim));
		return this.redirectActionResult("dimList");
	}
	
	public String updateDim(){		
		// Only the id has to be bound; the field is then replaced by the stored entity so the form
		// shows current values.
		dim=dimAndStructService.get(dim.getDimId(),Dim.class);
		return "success";
	}
	
	public String updateingDim(){
		this.addActionMessage(dimAndStructService.updateDim(dim));
		return this.redirectActionResult("dimList");
	}
	
	public String deleteDim(){
		this.addActionMessage(dimAndStructService.deleteDim(dim));
		return this.redirectActionResult("dimList");
	}
	
	
	public String dimStructList(){
		PageSortModel ps = new PageSortModel(this.getHttpServletRequest(), "list");
		this.putToRequest("list", dimAndStructService.getDimStructPageList(ps, dimStruct));
		return "success";
	}
	
	public String addDimStruct(){
		return "success";
	}
	
	public String addingDimStruct(){
		this.addActionMessage(dimAndStructService.saveDimStruct(dimStruct));
		return this.redirectActionResult("dimStructList");
	}
	
	public String updateDimStruct(){		
		dimStruct=dimAndStructService.get(dimStruct.getDimStructId(),DimStruct.class);
		return "success";
	}
	
	public String updateingDimStruct(){
		this.addActionMessage(dimAndStructService.updateDimStruct(dimStruct));
		return this.redirectActionResult("dimStructList");
	}
	
	public String deleteDimStruct(){
		this.addActionMessage(dimAndStructService.deleteDimStruct(dimStruct));
		return this.redirectActionResult("dimStructList");
	}
	
	//单一维度
	public String selectSingleDimMain(){
		return "success";
	}
	
	/**
	 * Uses the same criteria and query as dimList, so the picker filters the same way as the
	 * management list.
	 */
	public String selectSingleDimList(){
		return this.dimList();
	}
	
	//单一维度结构
	public String selectSingleDimStructMain(){
		return "success";
	}
	
	public String selectSingleDimStructList(){
		return this.dimStructList();
	}
	
	public String selectDimStructMain(){
		return "success";
	}
	
	/**
	 * Shares dimStructList's query and criteria, as selectSingleDimStructList does.
	 */
	public String selectDimStructList(){
		return this.dimStructList();
	}
	
}
