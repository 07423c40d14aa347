/*
 * Handles the current user's reminders: listing, adding, editing, switching status on or off and
 * deleting, plus a JSON version check that a page can poll. The submitted warning carries the id,
 * and ownWarning reloads that record, returning null unless the current user created it. In that
 * case edit, update, delete, detail and status redirect to the list with a message. Every stored
 * change is followed by updateVersion, which raises the user's counter so that version() reports
 * the newer number to the client.
 */
package com.java.jbpm.common.warning.action;

import com.java.ec.common.PageSortModel;
import com.java.jbpm.base.action.BaseAction;
import com.java.jbpm.common.warning.dto.WarningDto;
import com.java.jbpm.common.warning.service.WarningService;
import com.java.jbpm.common.warning.vo.Warning;
import com.java.jbpm.common.warning.vo.WarningVersion;
import com.java.platform.core.GlobalSysInfo;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 类描述：系统提醒信息
 * </p>
 */
public class WarningAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	private WarningService warningService;

	private Warning warning;

	private WarningDto warningDto;

	private WarningVersion warningVersion;

	public String list() throws ParseException {
		PageSortModel psm = new PageSortModel(getHttpServletRequest(), "list");
		putToRequest("list", warningService.getWarningList(psm, warningDto));
		return SUCCESS;
	}

	public String add() {

		return SUCCESS;
	}

	public String edit() {
		warning = ownWarning();
		if (warning == null) {
			return notOwn();
		}
		return SUCCESS;
	}

	public String save() {
		// Creator, department and organ all come from the session user, and new reminders start
		// with status 1, the value the status toggle switches off.
		warning.setCreatePerson(GlobalSysInfo.getCurrentUser());
		warning.setCreateTime(new Date());
		warning.setModifyPerson(GlobalSysInfo.getCurrentUser());
		warning.setDepartment(GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment());
		warning.setModifyTime(new Date());
		warning.setOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
		warning.setStatus(1);
		warningService.save(warning);
		//更新版本信息
		warningService.updateVersion();
		addActionMessage("添加成功!");
		return redirectActionResult("list");
	}

	public String update() {
		Warning old_warning = ownWarning();
		if (old_warning == null) {
			return notOwn();
		}
		old_warning.setModifyPerson(GlobalSysInfo.getCurrentUser());
		old_warning.setDepartment(GlobalSysInfo.getCurrentUser().getUserInfo().getDepartment());
		old_warning.setOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
		// Only the dates and note are copied from the form; creator, create time and status stay
		// as stored.
		old_warning.setStartDate(warning.getStartDate());
		old_warning.setEndDate(warning.getEndDate());
		old_warning.setNote(warning.getNote());
		old_warning.setModifyTime(new Date());
		warningService.update(old_warning);

		//更新版本信息
		warningService.updateVersion();

		addActionMessage("更新提醒信息成功!");
		return redirectActionResult("list");
	}

	public String delete() {
		if (ownWarning() == null) {
			return notOwn();
		}
		// Deletes by the submitted id, which ownWarning has just checked belongs to the current
		// user.
		warningService.delete(warning.getWarningId());

		//更新版本信息
		warningService.updateVersion();

		addActionMessage("删除提醒信息成功!");
		return redirectActionResult("list");
	}

	public String detail() {
		warning = ownWarning();
		if (warning == null) {
			return notOwn();
		}
		return SUCCESS;
	}

	public String version(){
		Integer serviceVersion = warningService.getVersion();
		Map<String, String> outData = new HashMap<String, String>();

		// A client at or above the stored version only gets the version back. An older one, e.g.
		// client 3 against stored 5, also gets the message HTML and flag 1.
		if(warningVersion.getVersion().intValue()>=serviceVersion.intValue()){
			outData.put("version", serviceVersion.toString());
		}else{
			outData.put("msg", warningService.getMsg());
			outData.put("version", serviceVersion.toString());
			outData.put("flag", "1");
		}

		setOutData(outData);

		return "json";
	}

	public String status(){
		warning = ownWarning();
		if (warning == null) {
			return notOwn();
		}
		// Flips status: 1 becomes 0, and any other value becomes 1.
		if(warning.getStatus().intValue()==1){
			warning.setStatus(0);
		}else{
			warning.setStatus(1);
		}
		warningService.update(warning);

		//更新版本信息
		warningService.updateVersion();

		return redirectActionResult("list");
	}

	/** 当前用户自己的提醒；别人的或不存在的为 null */
	private Warning ownWarning() {
		// warning must already be bound from the request, since its id selects the record; a
		// record with no creator counts as not owned.
		Warning own = warningService.get(warning.getWarningId());
		if (own == null || own.getCreatePerson() == null
				|| !own.getCreatePerson().getUserId().equals(GlobalSysInfo.getCurrentUser().getUserId())) {
			return null;
		}
		return own;
	}

	private String notOwn() {
		addActionMessage("只能操作自己的提醒!");
		return redirectActionResult("list");
	}

	public WarningService getWarningService() {
		return warningService;
	}

	public void setWarningService(WarningService warningService) {
		this.warningService = warningService;
	}

	public Warning getWarning() {
		return warning;
	}

	public void setWarning(Warning warning) {
		this.warning = warning;
	}

	public WarningDto getWarningDto() {
		return warningDto;
	}

	public void setWarningDto(WarningDto warningDto) {
		this.warningDto = warningDto;
	}

	public WarningVersion getWarningVersion() {
		return warningVersion;
	}

	public void setWarningVersion(WarningVersion warningVersion) {
		this.warningVersion = warningVersion;
	}


}
