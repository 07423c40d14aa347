/*
 * Web action for managing organizations. It lists, adds, edits and deletes Organ records, toggles
 * their status, builds organization trees as JSON, shows an organization's departments, and
 * assigns domain permissions either directly or from reusable OrganDomainTemplet templates.
 * Request data is bound into the organ, templet, department and domain id fields. Each handler
 * reads those fields and calls OrganService or another injected service. It then stores the result
 * as a request attribute through putToRequest or as a JSON output list through setOutData, and
 * returns a result name. The hasPrivilege checks read organ or templet, so they depend on a
 * handler having filled those fields first.
 */
package com.java.platform.organ.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.util.StringUtils;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.service.DepartmentService;
import com.java.platform.department.vo.Department;
import com.java.platform.industry.service.IIndustryService;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.organ.vo.OrganDomainTemplet;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrganAction extends Action{
	private Log log = LogFactory.getLog(getClass());
	/**
	 * domainID holds the selected domain ids for roleAuth and saveTempletAndDomain; domainId is
	 * the single key read by relationNode().
	 */
	private String[] domainID;
	private String domainId;
	
	private Organ organ;
	private String parentName;
	private OrganService organService;
	private Department department;
	private DepartmentService departmentService;
	/**
	 * Kept as a string flag; roleAuth sets it to "false".
	 */
	private String showPagination = "true";
	
	private RoleService roleService;
	/**
	 * Filled by the domain-auth handlers from roleService.getAllDomainAfterLogin and starts as an
	 * empty list rather than null.
	 */
	List<Domain> domainList = new ArrayList<Domain>();
	
	private String[] id;
	private Role role ;
	private DomainService domainService;
	private IIndustryService industryService;
	private UserService userService;	
	
	private List<OrganDomainTemplet> templets;
	private OrganDomainTemplet templet;
	
	public String info(){
		// Replaces the bound organ with the one OrganService loads for its id, so the info view
		// gets the stored values.
		organ = organService.get(organ.getOrganId(), organ.getClass());
		return "info";
	}
	 
	public String add() {
		// The add form receives the industry list under the request key industryList.
		putToRequest("industryList",industryService.industryList());
		return "add";
	}
	
	public String findOrganByName() {
		List list = organService.findOrganByName(organ);
		// The JSON answer holds one boolean: true when OrganService finds at least one organ
		// matching the bound organ, false for a null or empty result.
		boolean exist = false;
		if(list != null && list.size() > 0){
			exist = true;
		}
		List outData = new ArrayList();
		outData.add(exist);
		setOutData(outData);
		return "json";
	}
	
	/**
	 * 判断组织机构简介字数是否超过限定范围
	 * @return
	 */
	public String  getOrganDescription() {
		boolean isLength = false;
		List outData = new ArrayList();
		if(organ != null && organ.getDescription() !=null && !"".equals(organ.getDescription())) {
			System.out.println(organ.getDescription().length());
			// True only when the description is non-null, non-empty and longer than 10000
			// characters; a length of 10000 gives false and 10001 gives true.
			if(organ.getDescription().length() > 10000) {
				isLength = true;
			}
		}
		outData.add(isLength);
		setOutData(outData);
		return "json";
	}
	
	public String save() {
		// The parent is loaded by the id sent with the form, so the saved organ points at the
		// stored record rather than the bound one.
		Organ parentOrgan = organService.get(organ.getParent().getOrganId(), Organ.class);
		User organUser = organ.getContactPerson();
		// An empty contact-person id from the form is turned into no contact person, so no user
		// with an empty id gets linked.
		if(organUser!=null&&organUser.getUserId().equals(""))
		{
			organ.setContactPerson(null);
		}
		organ.setParent(parentOrgan);
		String msg = organService.add(organ);
		addActionMessage(msg);
		organ = null;
		return redirectActionResult("list");
	}
	
	public String edit() {
		// Loads the organ and the same industry list that add gives its form.
		organ = organService.get(organ.getOrganId(), organ.getClass());
		putToRequest("industryList", industryService.industryList());
		return "edit";
	}
	
	public String update() {
		User organUser = organ.getContactPerson();
		// Same empty-contact rule as save; unlike save, the parent sent with the form is passed on
		// without reloading.
		if(organUser!=null&&organUser.getUserId().equals(""))
		{
			organ.setContactPerson(null);
		}
		String msg = organService.edit(organ);
		addActionMessage(msg);
		return redirectActionResult("list");
	}
	
	public String update_organ_status() {
		Organ ograne = null;
		try {
			ograne = organService.get(organ.getOrganId(), Organ.class);
			// The message below reads the status after the update, so a logoutStatus of 1 reports
			// registration (注册) and any other value reports cancellation (注销).
			organService.updateOrganStatus(ograne);
			addActionMessage("组织机构 " + ograne.getOrganName() + (ograne.getLogoutStatus() == 1 ? " 注册成功！" : " 注销成功！"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// When the load itself failed, ograne is still null and a generic failure message is
			// shown instead of one naming the organ.
			addActionMessage(ograne == null ? "组织机构状态更新失败！" : "组织机构 " + ograne.getOrganName() + (ograne.getLogoutStatus() == 1 ? " 注册失败！" : " 注销失败！"));
		} finally {
			// Because of this return inside finally, every path ends in the redirect to list,
			// including one where the catch block throws.
			return redirectActionResult("list");
		}
	}
	
	public String delete() {
		String msgVal = organService.deleteOrgan(organ);
		addActionMessage(msgVal);
		return redirectActionResult("list");
	}
	
	public String list() {
		return "list";
	}
	
	public String list_content() {
		// Paging and sorting state are read from the request under the key organList, and the
		// bound organ serves as the search criteria.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "organList");
		putToRequest("organList", organService.findPageByCriteria(pageSortModel, organ, null));
		return "list_content";
	}
	public String tree() {
		// Both tree handlers send the service's node list out unchanged as the JSON output.
		List outData = organService.getTree();
		this.setOutData(outData);
		return "json";
	}
	public String treeWithDistrict() {
		List outData = organService.getDistrictOrganTree();
		this.setOutData(outData);
		return "json";
	}
	
	public String domainAuthBefore(){
		organ = organService.get(organ.getOrganId(),Organ.class);
		// Loads the organ and every domain available after login, so the form can mark the organ's
		// domains through hasPrivilege.
		domainList = roleService.getAllDomainAfterLogin();
		return "domainAuthBefore";
	}
	public String domainAuthBeforeSelectTemplet(){
		organ = organService.get(organ.getOrganId(),Organ.class);
		templets = organService.domainAuthBeforeSelectTemplet();
		return "domainAuthBeforeSelectTemplet";
	}
	public String domainAuthSelectTemplet(){
		organ = organService.get(organ.getOrganId(),Organ.class);
		domainList =roleService.getAllDomainAfterLogin();
		// When a template id is given, the template's domain set replaces the domains on the
		// loaded organ object, so hasPrivilege then answers from the template; without an id the
		// organ keeps its own domains.
		if(templet!=null&&StringUtils.isNotNull(templet.getTempletId()))
		{
			templet = organService.get(templet.getTempletId(),OrganDomainTemplet.class);
			organ.setDomains(templet.getTempletDetail());
		}
		return "domainAuthSelectTemplet";
	}
	
	public String relationNode(String domainKey) {
		Domain domain = domainService.getDomain(domainKey);
		String nodeKeys = domain.relationNode().toString();
		// Cuts the first and last characters off the string form; for a collection string such as
		// "[a, b]" this leaves "a, b".
		return nodeKeys.substring(1, nodeKeys.length() - 1);
	}
	
	public String relationNode() {
		// Uses the same trimming as the overload above, but keyed by the bound domainId and sent
		// as a one-element JSON list.
		Domain domain = domainService.getDomain(domainId);
		String nodeKeys = domain.relationNode().toString();
		nodeKeys = nodeKeys.substring(1, nodeKeys.length() - 1);
		List outData = new ArrayList();
		outData.add(nodeKeys);
		this.setOutData(outData);
		return "json";
	}
	
	public String roleAuth() {		
		// Passes the organ and the selected ids to updateOrganDomian, then sets showPagination to
		// "false" for the result page.
		organService.updateOrganDomian(organ, domainID);
		showPagination = "false";
		addActionMessage("更新单位资源权限成功！");
		return "successUpdateAuth";
	}
	
	public boolean hasPrivilege(String domainKey) {
		// True when the loaded organ's domain set holds a domain with this id.
		return contains(organ.getDomains(), domainKey);
	}
	
	public boolean hasPrivilegeByTemplet(String domainKey) {
		return contains(templet.getTempletDetail(), domainKey);
	}
	
	public boolean hasPrivilegeDomain(String domainKey){
		// Reloads the current user and checks the domains of that user's organ; a null or empty
		// set gives false.
		User currentUser = userService.get(GlobalSysInfo.getCurrentUser().getUserId(), User.class);
		Set<Domain> domains = currentUser.getOrgan().getDomains();
		if(domains==null || domains.size()<=0){return false;}
		return contains(domains, domainKey);
	}
	
	/**
	 * Linear scan that compares ids with equals and skips null entries, so a set holding only
	 * nulls gives false; the domainId parameter shadows the field of the same name.
	 */
	private boolean contains(Set<Domain> domains, String domainId) {
		Iterator<Domain> iter = domains.iterator();
		while(iter.hasNext()){
			Domain domain = iter.next(); // 领域
			
			if(domain == null){
				 continue;
			}
			if(domain.getDomainId().equals(domainId)){
				 return true;
			}
		}
		return false;
	}	

	public String department_list() {
		String key = "organ_departmentList";
		
		String organId = organ.getOrganId();
		Organ o = organService.get(organId, Organ.class);
		
		// Creates an empty Department when none was bound, so the loaded organ can always be set
		// on the criteria.
		if(department==null){
			department = new Department();
		}
		department.setOrgan(o);
		
		// The paging state and the request attribute share the key organ_departmentList; an empty
		// params map is passed.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), key);
		Map params = new HashMap();
		putToRequest(key, departmentService.findPageByCriteria(pageSortModel, department, params));
		return "department_list";
	}
	
	public String updateDepOrgan() {
		return "";
	}
	
	public String select() {
		return "select";
	}
	
	public String getTempletList(){
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "templetList");
		// The result is stored under the request key list, while paging state uses templetList.
		putToRequest("list", organService.getTempletList(pageSortModel));
		return "getTempletList";
	}
	public String addTemplet(){
		return "addTemplet";
	}
	public String editTemplet(){
		templet = organService.get(templet.getTempletId(),OrganDomainTemplet.class);
		return "editTemplet";
	}
	public String deleteTemplet(){
		// The template is loaded by id first, so the service receives the stored record.
		templet = organService.get(templet.getTempletId(),OrganDomainTemplet.class);
		organService.deleteTemplet(templet);
		addActionMessage("删除权限模板成功！");
		return "templet_list_action";
	}
	public String saveTemplet(){
		// The bound template is passed as it came from the form, without the reload that edit and
		// delete do.
		organService.saveOrUpdate(templet);
		addActionMessage("保存权限模板成功！");
		return "templet_list_action";
	}
	public String doTempletdomainAuthBefore(){
		// Loads the template and all domains, so hasPrivilegeByTemplet can mark the domains the
		// template already has.
		templet = organService.get(templet.getTempletId(),OrganDomainTemplet.class);
		domainList = roleService.getAllDomainAfterLogin();
		return "doTempletdomainAuthBefore";
	}
	public String saveTempletAndDomain(){
		// Hands the bound template and the selected domainID values to updateTempletDomian; like
		// the other template writes, it returns templet_list_action.
		organService.updateTempletDomian(templet,domainID);
		addActionMessage("权限模板绑定资源成功！");
		return "templet_list_action";
	}
	
	//----------------------------------------------------选择隶属组织机构树 开始 --------------------------------------------//
	/**
	 * 展示 选择隶属组织机构树界面
	 * @return
	 */
	public String selectSubOrganMain() {
		return "selectSubOrganMain";
	}
	
	/**
	 * 展示树
	 * @return
	 */
	public String selectSubOrgan() {		
		return "selectSubOrgan";
	}
	
	/**
	 * 以JOSN形式返回树
	 * @return
	 */
	public String selectSubOrganTree() {
		// The service's node list is sent out unchanged as the JSON output.
		List outData = organService.selectSubOrganTree();
		this.setOutData(outData);
		return "json";
	}
	
	//----------------------------------------------------选择隶属组织机构树 结束 --------------------------------------------//
	
	public OrganDomainTemplet getTemplet() {
		return templet;
	}
	public void setTemplet(OrganDomainTemplet templet) {
		this.templet = templet;
	}
	public DepartmentService getDepartmentService() {
		return departmentService;
	}
	public void setDepartmentService(DepartmentService departmentService) {
		this.departmentService = departmentService;
	}
	public String getShowPagination() {
		return showPagination;
	}
	public void setShowPagination(String showPagination) {
		this.showPagination = showPagination;
	}
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public OrganService getOrganService() {
		return organService;
	}

	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	public List<Domain> getDomainList() {
		return domainList;
	}

	public void setDomainList(List<Domain> domainList) {
		this.domainList = domainList;
	}

	public String[] getId() {
		return id;
	}

	public void setId(String[] id) {
		this.id = id;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public DomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	public List<OrganDomainTemplet> getTemplets() {
		return templets;
	}

	public void setTemplets(List<OrganDomainTemplet> templets) {
		this.templets = templets;
	}

	public String[] getDomainID() {
		return domainID;
	}

	/**
	 * Stays null until set; roleAuth and saveTempletAndDomain pass it on as it is.
	 */
	public void setDomainID(String[] domainID) {
		this.domainID = domainID;
	}

	public IIndustryService getIndustryService() {
		return industryService;
	}

	public void setIndustryService(IIndustryService industryService) {
		this.industryService = industryService;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}
	
	

}
