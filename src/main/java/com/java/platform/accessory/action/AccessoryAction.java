/*
 * Handles attachment requests. Each method either returns a view name or calls the attachment
 * service with the bound accessory field and then redirects to the list action. The service and
 * accessory are set through the setters before a method runs. list puts one page of matching
 * records into the request.
 */
package com.java.platform.accessory.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.accessory.service.IAccessoryService;
import com.java.platform.accessory.vo.Accessory;
import com.java.platform.core.Action;

public class AccessoryAction extends Action {

	private Accessory accessory;
	private IAccessoryService accessoryService;
	
	public String add(){
		return "add";
	}
	
	public String save(){
		accessoryService.addAccessory(accessory);
		saveMessage(accessory.getFileName()+" 附件添加成功");
		return redirectActionResult("list");
	}
	
	public String edit(){
		return "edit";
	}
	
	public String update(){
		accessoryService.updateAccessory(accessory);
		accessory = accessoryService.selectAccessoryById(accessory);
		return redirectActionResult("list");
	}
	
	public String delete(){
		// The name is read before deletion so that the message can still show it afterwards.
		String fileName = accessory.getFileName();
		accessoryService.deleteAccessory(accessory);
		saveMessage(fileName+" 附件删除成功");
		return redirectActionResult("list");
	}
	
	public String info(){
		return "info";
	}
	
	public String list(){
		// Page state is built from the current request under the key organList, and the bound
		// accessory serves as the filter example with no extra parameters.
		PageSortModel page = new PageSortModel(getHttpServletRequest(), "organList");
		putToRequest("organList", accessoryService.findPageByCriteria(page, accessory, null));
		return "list";
	}
	
	public String select(){
		return "select";
	}
	
	public Accessory getAccessory() {
		return accessory;
	}

	public void setAccessory(Accessory accessory) {
		this.accessory = accessory;
	}

	public IAccessoryService getAccessoryService() {
		return accessoryService;
	}

	public void setAccessoryService(IAccessoryService accessoryService) {
		this.accessoryService = accessoryService;
	}

}
