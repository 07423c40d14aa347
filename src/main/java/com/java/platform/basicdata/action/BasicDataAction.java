/*
 * Manages organs and, for a chosen organ, its departments. Each method reads the bound organ or
 * department field, calls the matching service, then returns a view name or redirects to the list
 * action. Save and update methods clear the bound object after persisting. tree returns the
 * service's tree as JSON output. Department methods need the organ or the parent department bound
 * with its id first.
 */
package com.java.platform.basicdata.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.department.service.DepartmentService;
import com.java.platform.department.vo.Department;
import com.java.platform.industry.service.IIndustryService;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BasicDataAction extends Action {

	private static final long serialVersionUID = -7019696474428669917L;
	
	private OrganService organService;
	private IIndustryService industryService;
	private DepartmentService departmentService;
	private UserService userService;

	private Department department;
	private Organ organ;
	private String showPagination = "false";
	public String list(){
		return "list";
	}
	public String list_content(){
		// Fetches one page of organs that match the bound organ as an example, with no extra
		// parameters.
		PageSortModel page = new PageSortModel(this.getHttpServletRequest(),"orgnList");
		this.putToRequest("organList",organService.findPageByCriteria(page, organ, null));
		return "list_content";
	}
	
	public String add(){
		this.putToRequest("industryList", industryService.industryList());
		return "add";
	}
	public String save(){
		// The parent is reloaded by id, so organ.getParent() must be bound with an organId; the
		// loaded entity then replaces the bound parent.
		Organ o = organService.get(organ.getParent().getOrganId(),Organ.class);
		User u = organ.getContactPerson();
		// If a contact person is bound, its user id must not be null; an empty id clears the
		// contact person, so the organ is saved without one.
		if(u!=null&&u.getUserId().equals("")){
			organ.setContactPerson(null);
		}
		organ.setParent(o);
		this.addActionMessage(organService.add(organ));
		organ = null;
		return redirectActionResult("list");
	}
	public String edit(){
		// Replaces the bound organ, which only needs its id, with the stored entity for the edit
		// form.
		organ = organService.get(organ.getOrganId(),organ.getClass());
		this.putToRequest("industryList", industryService.industryList());
		return "edit";
	}
	public String update(){
		 User u = organ.getContactPerson();
		if(u!=null&&u.getUserId().equals("")){
			organ.setContactPerson(null);
		}
		this.addActionMessage(organService.edit(organ));
		return redirectActionResult("list");
	}
	
	public String delete(){
		this.addActionMessage(organService.deleteOrgan(organ));
		return redirectActionResult("list");
	}
	
	public String tree(){
		// The tree is set as output data, and the json result renders it.
		this.setOutData(organService.getTree());
		return "json";
	}
	
	
	
	
	
	public String department_list(){
		final String listKey = "organ_departmentList";
		final String organId = organ.getOrganId();
		// organ must be bound with an id; the stored organ is attached to the department example,
		// which is created empty if none was bound, before paging.
		Organ o = organService.get(organId,Organ.class);
		if(department==null)department=new Department();
		department.setOrgan(o);
		PageSortModel page = new PageSortModel(getHttpServletRequest(),listKey);
		Map<String,Object> params =new HashMap<String,Object>();
		this.putToRequest("organ_departmentList", departmentService.findPageByCriteria(page, department,params));
		return "department_list";
	}
	
		
	public String department_add(){
		return "department_add";
	}
	public String department_save(){
		// The parent department must exist; the new department takes its organ, gets the current
		// time as registration time, and gets status 1.
		Department o = departmentService.get(department.getParent().getDepartmentId(),Department.class);
		department.setParent(o);
		department.setOrgan(o.getOrgan());
		department.setSysRegisterTime(new Date());
		department.setStatus(1);
		departmentService.add(department);
		this.addActionMessage("新增部门["+department.getDepartmentName()+"]成功！");
		this.department = null;
		return this.redirectActionResult("department_list");
	}
	
	public String department_edit(){
		department = departmentService.get(department.getDepartmentId(), Department.class);
		
		return "department_edit";
	}
	
	public String department_update(){
		// Only the fields copied below change on the stored record, so its other fields keep their
		// values.
		Department o = departmentService.get(department.getDepartmentId(), Department.class);
		o.setDepartmentName(department.getDepartmentName());
		o.setDepartmentShortName(department.getDepartmentShortName());
		o.setSort(department.getSort());
		o.setDepartmentCode(department.getDepartmentCode());
		o.setDescription(department.getDescription());
		o.setDepartmentDuty(department.getDepartmentDuty());
		// The manager is replaced only when a non-empty user id is bound; otherwise the stored
		// manager stays.
		if(department.getDepartmentManager()!=null&&department.getDepartmentManager().getUserId()!=null&&!"".equals(department.getDepartmentManager().getUserId())){
			o.setDepartmentManager(userService.get(department.getDepartmentManager().getUserId(),User.class));
		}
		o.setModifyTime(new Date());
		// The parent is always reloaded, so department.getParent() must be bound with an id.
		o.setParent(departmentService.get(department.getParent().getDepartmentId(), Department.class));
		departmentService.edit(o);
		// Cleared after saving; the message uses o, which still holds the new name.
		department = null;
		this.addActionMessage("编辑部门["+o.getDepartmentName()+"]成功！");
		return this.redirectActionResult("department_list");
	}	
	
	public String department_delete(){
		this.addActionMessage(departmentService.deleteDepartment(department));
		return this.redirectActionResult("department_list");
	}
	
	
	
	
	public OrganService getOrganService() {
		return organService;
	}

	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}
	public IIndustryService getIndustryService() {
		return industryService;
	}
	public void setIndustryService(IIndustryService industryService) {
		this.industryService = industryService;
	}
	public Department getDepartment() {
		return department;
	}
	public void setDepartment(Department department) {
		this.department = department;
	}
	public String getShowPagination() {
		return showPagination;
	}
	public void setShowPagination(String showPagination) {
		this.showPagination = showPagination;
	}
	public DepartmentService getDepartmentService() {
		return departmentService;
	}
	public void setDepartmentService(DepartmentService departmentService) {
		this.departmentService = departmentService;
	}
	public UserService getUserService() {
		return userService;
	}
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
