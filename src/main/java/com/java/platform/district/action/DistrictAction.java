/*
 * Handles the web requests for administrative district pages and for linking organisations to
 * districts. Each action reads the request-bound fields `district`, `organ` and `organId`, then
 * calls `IDistrictService` or `OrganService`. It either puts results into the request under a list
 * name or sets JSON output, and returns a result name. Write actions add a user message and
 * redirect, while the tree actions return "json". The services are supplied through setters before
 * any action runs.
 */
package com.java.platform.district.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.util.StringUtils;
import com.java.platform.core.Action;
import com.java.platform.district.service.IDistrictService;
import com.java.platform.district.vo.District;
import com.java.platform.industry.service.IIndustryService;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.vo.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：行政区划Action
 */
public class DistrictAction extends Action {

	/**
	 * Serves district lookups, district trees and paging; with the "district_organ" key its paging
	 * queries organs instead of districts.
	 */
	private IDistrictService districtService;

	/**
	 * Bound from the request; acts as the list filter, as the record to create, and as the carrier
	 * of the code that `edit`, `update`, `delete` and `organ_list` look up.
	 */
	private District district;

	/**
	 * Set only by `add()`, and only when the incoming district names a parent code; otherwise it
	 * stays null.
	 */
	private District parentDistrict;

	private String organId; // 机构ID

	private Organ organ; // 组织机构对象

	/**
	 * Defaults to the string "true"; it is only read and written through its accessors in this
	 * class.
	 */
	private String showPagination = "true";

	private OrganService organService;

	// 工业
	private IIndustryService industryService;
	
	/**
	 * 进入新增页面，有上级区划时先加载上级区划
	 * 
	 * @return
	 */
	public String add() {
		// Each guard skips the lookup instead of failing, so with no district, no parent or no
		// parent code the add page opens with no parent loaded.
		if (district != null && district.getPid() != null && StringUtils.isNotNull(district.getPid().getDistrictCode())) {
			parentDistrict = districtService.get(district.getPid().getDistrictCode(), District.class);
		}
		return "add";
	}
	
	/**  
	* 描述： 新增
	* @return  
	* String
	*/
	public String organ_add(){
		if (organ != null && organ.getDistrict() != null) {
			// Replaces the bound district, which carries the code from the request, with the
			// stored record.
			organ.setDistrict(districtService.get(organ.getDistrict().getDistrictCode(), District.class));
		}
		// Supplies the industry list to the organ form.
		putToRequest("industryList",industryService.industryList());
		return "organ_add";
	}
	
	/**  
	* 描述： 保存新增组织机构
	* @return  
	* String
	*/
	public String save_organ(){		
		// Needs `organ` and its parent to be bound; the parent is reloaded by id so the stored
		// record, not the request stub, is linked.
		Organ pOrgan = organService.get(organ.getParent().getOrganId(), Organ.class);
		User contactUser= organ.getContactPerson();
		// An empty user id from the form means no contact was picked, so the contact is dropped
		// instead of linking a user with an empty id.
		if(contactUser != null && contactUser.getUserId().equals("")){
			organ.setContactPerson(null);
		}
		organ.setParent(pOrgan);
		organService.add(organ);
		addActionMessage("新增组织机构[" + organ.getOrganName() + "]成功！");
		return redirectActionResult("list_content");
	}

	public String edit() {
		// The bound district must carry its code; the field is overwritten with the stored record
		// for the edit view.
		district = districtService.get(district.getDistrictCode(), District.class);
		return "edit";
	}
	
	public String delete_organ(){
		// Clears the organ's district link through the service; the organ itself is kept.
		districtService.updateDistrict_Organ(organId);
		addActionMessage("删除组织机构成功！");
		return redirectActionResult("delete_organ");
	}
	
	public String updateOrganDistrict(){
		organService.updateOrganDistrict(organ);
		addActionMessage("修改组织机构[" + organ.getOrganName() +"]成功！");
		// Redirects to the same result as `delete_organ`.
		return redirectActionResult("delete_organ");
	}
	
	
	
	public String update() {
		// Loads the stored record into a local that shadows the field and copies only sort, name
		// and GPS position from the form. Layer, parent and data state keep their stored values,
		// and the service's `edit` also resets the cached tree.
		District district = districtService.get(this.district.getDistrictCode(), District.class);
		district.setSort(this.district.getSort());
		district.setDistrictName(this.district.getDistrictName());
		district.setGpsXY(this.district.getGpsXY());
		districtService.edit(district);
		addActionMessage("修改行政区划[" + this.district.getDistrictName() + "]成功！");
		return redirectActionResult("list");
	}

	public String delete() {
		// `deleteDistrict` returns the success text; when active children or organs exist it
		// throws instead, so no message is added.
		addActionMessage(districtService.deleteDistrict(district));
		return redirectActionResult("list");
	}

	public String tree() {
		// `false` gives only the subtree under the current user's organ district, while `tree_all`
		// passes `true` for the whole cached tree.
		setOutData(districtService.getTree(false));
		return "json";
	}

	public String tree_all() {
		setOutData(districtService.getTree(true));
		return "json";
	}

	public String tree_all_not_cache() {
		// Rebuilds the tree from the database on each call, skipping rows whose data state is not
		// above zero.
		setOutData(districtService.getTreeAllNotCache());
		return "json";
	}

	public String save() {
		// The service computes the layer code, sets the data state and clears the tree cache; the
		// district must name a parent code.
		districtService.addDistrict(district);
		return redirectActionResult("list");
	}

	public String list() {
		// Paging and sort state come from the request under the list name "districtList". A null
		// `district` means no code filter, but the non-admin layer and data state filters still
		// apply.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "districtList");
		putToRequest("districtList", districtService.findPageByCriteria(pageSortModel, this.district, null));
		return "list";
	}

	public String list_content() {
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "districtList");
		// Runs the same query as `list()` and renders a different view.
		putToRequest("districtList", districtService.findPageByCriteria(pageSortModel, this.district, null));
		return "list_content";
	}

	/**
	 * 
	 * description 显示行政区划下的组织机构
	 * 
	 * @return
	 *
	 */
	public String organ_list() {
		String listName = "district_organList";
		// Needs a bound district with a code; the stored district is then set on `organ` as the
		// filter.
		String strDistrict = this.district.getDistrictCode();
		District district = districtService.get(strDistrict, District.class);
		if (organ == null) {
			organ = new Organ();
		}
		organ.setDistrict(district);
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), listName);
		Map<String, String> para = new HashMap<String, String>();
		// The key's presence, not its value, makes the service build an organ query with status
		// greater than zero.
		para.put("district_organ", "true");
		putToRequest("district_organList", districtService.findPageByCriteria(pageSortModel, organ, para));
		return "organ_list";
	}

	
	/**查询行政区划*/
	public String select(){
		return "select";
	}
	
	/**单选组织机构页面*/
	public String select_single_organ(){
		return "select_single_organ";
	}
	
	/**多选组织机构*/
	public String select_organ(){
		return "select_organ";
	}
	
	/**单选当前行政区划 组织机构树查询*/
	public String organ_single_list_content(){
		String listName = "organList";
		String strDistrict;
		// With no district bound, all organs come from `OrganService`. Otherwise the organs of
		// that district are listed as in `organ_list`, but under "organList".
		if (this.district == null) {
		 PageSortModel pageSortModel = new PageSortModel(
		 getHttpServletRequest(), listName);
		 putToRequest("organList", organService.findAllOrgan(
		 pageSortModel, organ, null, true));
		
		 } else {
		 strDistrict = this.district.getDistrictCode();
		 District district = districtService.get(strDistrict,
		 District.class);
		 if (organ == null) {
		 organ = new Organ();
		 }
		 organ.setDistrict(district);
		 PageSortModel pageSortModel = new PageSortModel(
		 getHttpServletRequest(), listName);
		 Map<String, String> para = new HashMap<String, String>();
		 para.put("district_organ", "true");
		 putToRequest("organList", districtService.findPageByCriteria(pageSortModel,
		 organ, para));
		 }
		return "organ_single_list_content";
	}
	
	/**多选组织机构树查询*/
	public String organ_list_content(){
		// Same body as `organ_single_list_content`; only the returned view name differs.
		String listName = "organList";
		String strDistrict;
		if (this.district == null) {
			PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), listName);
		    putToRequest("organList", organService.findAllOrgan(pageSortModel, organ, null, true));
		} else {
		    strDistrict = this.district.getDistrictCode();
		    District district = districtService.get(strDistrict, District.class);
		    if (organ == null) {
		    	organ = new Organ();
		    }
		    organ.setDistrict(district);
		    PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), listName);
		    Map<String, String> para = new HashMap<String, String>();
		    para.put("district_organ", "true");
		    putToRequest("organList", districtService.findPageByCriteria(pageSortModel, organ, para));
		 }
		 return "organ_list_content";
	}
	
	
	public String select_single_organ_by_currentDistrict(){
		// Only forwards to the view of the same name; no fields are read.
		return "select_single_organ_by_currentDistrict";
	}
	
	public String select_organ_by_currentDistrict(){
		return "select_organ_by_currentDistrict";
	}
	

	/**
	 * 
	 * @return districtService
	 */
	public IDistrictService getDistrictService() {
		return districtService;
	}

	/**
	 * 
	 * @param districtService
	 *            要设置的 districtService
	 */
	public void setDistrictService(IDistrictService districtService) {
		this.districtService = districtService;
	}

	/**
	 * 
	 * @return district
	 */
	public District getDistrict() {
		return district;
	}

	/**
	 * 
	 * @param district
	 *            要设置的 district
	 */
	public void setDistrict(District district) {
		this.district = district;
	}

	/**
	 * 
	 * @return parentDistrict
	 */
	public District getParentDistrict() {
		return parentDistrict;
	}

	/**
	 * 
	 * @param parentDistrict
	 *            要设置的 parentDistrict
	 *
	 */
	public void setParentDistrict(District parentDistrict) {
		this.parentDistrict = parentDistrict;
	}

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	/**
	 * 
	 * @return organService
	 */
	public OrganService getOrganService() {
		return organService;
	}

	/**
	 * 
	 * @param organService
	 *            要设置的 organService
	 */
	public void setOrganService(OrganService organService) {
		this.organService = organService;
	}

	/**
	 * 
	 * @return organ
	 */
	public Organ getOrgan() {
		return organ;
	}

	/**
	 * 
	 * @param organ
	 *            要设置的 organ
	 */
	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public String getShowPagination() {
		return showPagination;
	}

	public void setShowPagination(String showPagination) {
		this.showPagination = showPagination;
	}

	public IIndustryService getIndustryService() {
		return industryService;
	}

	public void setIndustryService(IIndustryService industryService) {
		this.industryService = industryService;
	}

	

	
}
