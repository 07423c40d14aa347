/*
 * Web action for managing organizations. It covers a JSON name-suggestion endpoint, add, edit,
 * delete and status changes, district trees and per-district listings, assigning permission
 * domains directly or from templates, and importing organizations from an Excel sheet. Input
 * reaches the handlers through the setters (organ, district, templet, domainID, organIds,
 * upLoadFiles). Each handler delegates to OrganService, IDistrictService, RoleService or
 * DomainService, then stores the results in fields or request attributes and returns a result
 * name. On import, importing parses the first sheet row by row through create and getCellValue,
 * then saves the whole list with one addBatch call.
 */
package com.java.platform.organplot.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.framework.util.StringUtils;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.district.service.IDistrictService;
import com.java.platform.district.vo.District;
import com.java.platform.industry.service.IIndustryService;
import com.java.platform.industry.vo.Industry;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.organ.vo.OrganDomainTemplet;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.featherfly.commons.string.WordUtil;

public class OrganPlotAction extends Action
{
    // 行政区域服务接口
    private IDistrictService districtService;

    // 行政区域
    private District district;

    // 机构id
    private String organId;

    // 机构
    private Organ organ;

    // 机构服务
    private OrganService organService;
    
    /**
     * Supplies the industry list that organ_add and organ_edit put on the request as industryList.
     */
    private IIndustryService industryService;

    // 搜索状态
    private String status = "2";

    // 权限模版集合
    private List<OrganDomainTemplet> templets;

    // 角色服务
    private RoleService roleService;

    /**
     * Resolves a domain's related nodes for both relationNode methods.
     */
    private DomainService domainService;
    
    /**
     * Used only by hasPrivilegeDomain to reload the current user.
     */
    private UserService userService;

    // 传递至前台的权限集合
    List<Domain> domainList = new ArrayList<Domain>();

    // 权限模版
    private OrganDomainTemplet templet;

    /**
     * Selected domain ids that roleAuth passes to updateOrganDomian.
     */
    private String[] domainID;

    /**
     * Single domain id read by the ajax relationNode handler.
     */
    private String domainId;
    
    /**
     * Holds the uploaded file for importing, which looks it up under the key "file".
     */
    private UpLoadedFiles upLoadFiles;
    
    /**
     * Comma-separated organ ids that domainAuthBatch splits before the batch update.
     */
    private String organIds;
    
    /**
     * Set by organ_add to the name of the bound organ's district.
     */
    private String name;
    
	public String getOrganIds() {
		return organIds;
	}

	public void setOrganIds(String organIds) {
		this.organIds = organIds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UpLoadedFiles getUpLoadFiles() {
		return upLoadFiles;
	}

	public void setUpLoadFiles(UpLoadedFiles upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}

	/**
     * 简述：机构名称搜索建议
     */
    public void auto_search_organ()
    {
        // The encoding is set before getWriter so that the writer it returns encodes the JSON as
        // UTF-8.
        getResponseValue().setCharacterEncoding("UTF-8");

        // With no bound organ the suggestion search runs on an empty key.
        String searchKey = "";

        if (organ != null)
        {
            searchKey = organ.getOrganName();
        }

        String outJson = organService.searchSuggest(searchKey);

        PrintWriter out = null;

        try
        {
            out = getResponseValue().getWriter();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        out.print(outJson);

        out.flush();
    }

    public String list()
    {
        return "list";
    }

    /**
     * 新增机构页面
     */
    public String organ_add()
    {
    	// Needs organ and its district bound; the district is loaded by code through
    	// organService's generic get only to expose its name.
    	name = organService.get(organ.getDistrict().getDistrictCode(), District.class).getDistrictName();
    	putToRequest("industryList",industryService.industryList());
        return "organ_add";
    }

    /**
     * 保存到数据库中
     * 
     * @return
     */
    public String save_organ()
    {
        // 加载上级机构
        Organ parent = organService.get(organ.getParent().getOrganId(), Organ.class);
        if(parent == null){
        	/**
        	 * 找不到上级机构时使用id为1的机构
        	 */
        	parent = organService.get("1",Organ.class);
        } 
        // A contact person bound with an empty user id is dropped, so the organ is saved with no
        // contact instead of a reference to a blank id.
        User contactPerson = organ.getContactPerson();
        if(contactPerson != null){
        	if(contactPerson.getUserId().equals("")){
        		organ.setContactPerson(null);
        	}
        }
        // The bound parent is replaced with the loaded entity, or the id "1" fallback, before
        // saving.
        organ.setParent(parent);
        // The string returned by add is ignored; the success message is built here from the organ
        // name.
        organService.add(organ);
        
        addActionMessage("新增组织机构( " + organ.getOrganName() + " )成功！");
        return redirectActionResult("list");

    }

    /**
     * 修改记录
     * 
     * @return
     */
    public String organ_edit()
    {

        // 重新加载组织机构对象
        organ = organService.get(organ.getOrganId(), organ.getClass());
        // Same industry list as organ_add, so the edit form offers the same choices.
        putToRequest("industryList",industryService.industryList());
        return "organ_edit";
    }

    /**
     * 更新组织机构
     * 
     * @return
     */
    public String update_organ()
    {
    	// 联系人id为空时将联系人置空
    	User contactPerson = organ.getContactPerson();
    	if(contactPerson != null){
    		if(contactPerson.getUserId().equals("")){
    			organ.setContactPerson(null);
    		}
    	}
        // 更新操作
        addActionMessage(organService.edit(organ));
        return redirectActionResult("list");
    }

    /**
     * 根据条件删除机构
     * 
     * @return
     */
    public String delete_organ()
    {
        // deleteOrgan decides the outcome; its returned text becomes the message.
        addActionMessage(organService.deleteOrgan(organ));
        return redirectActionResult("list");
    }

    /**
     * 机构更换归属行政区域
     * 
     * @return
     */
    public String updateOrganDistrict()
    {

        organService.updateOrganDistrict(organ);

        return redirectActionResult("list");
    }

    /**
     * 行政区域树
     */
    public String tree()
    {
        // tree passes false and tree_all passes true to the same getTree; both answer through the
        // json result.
        setOutData(districtService.getTree(false));

        return "json";
    }

    /**
     * 完整的行政区域树
     */
    public String tree_all()
    {
        setOutData(districtService.getTree(true));

        return "json";
    }

    /**
     * 查询选择行政区域中的所有机构
     * 
     * @return
     */
    public String organ_list()
    {
        // The page name also serves as the request attribute key for the result list.
        String pageName = "district_organList";
        
        // 得到选择行政区域的id
		String districtCode = district.getDistrictCode();

		// Reloads the district by its code so the criteria organ carries the loaded District, not
		// just the bound code.
		District district1 = districtService.get(districtCode,District.class); 

		
        // 分页封装方式
        PageSortModel psm = null;
        
        // A missing organ becomes an empty criteria object, so the list is filtered by district
        // alone.
        if(organ == null){
        	organ = new Organ();
        }
        
        organ.setDistrict(district1);
        
        psm = new PageSortModel(getHttpServletRequest(), pageName);

        Map<String, Object> extParas = new HashMap<String, Object>();

        // Extra flag handed to findPageByCriteria alongside the criteria organ.
        extParas.put("district_organ", "true");

        putToRequest("district_organList", districtService.findPageByCriteria(psm, organ, extParas));

        return "organ_list";
    }
    
    /**
     * 查询组织结构
     * 
     * @return
     */
    public String query_organ(){
    	String pageName = "district_organList";

        String return_name = "";
        
        // 分页封装方式
        PageSortModel psm = null;
        
        // 查询对象带有行政区域时直接使用，否则使用当前用户机构的行政区域
        if ((organ != null) && (organ.getDistrict() != null))
        {
            
            // Also stores the district in the district field for the view.
            district = organ.getDistrict();
            
            return_name = "organ_list";

        }
        else
        {
            // Any bound organ without a district is discarded here, so its other criteria are lost
            // and only the current user's organ district filters the list.
            organ = new Organ();

            organ.setDistrict(GlobalSysInfo.getCurrentUser().getOrgan().getDistrict());
            district = organ.getDistrict();
            return_name = "organ_list";
        }

        psm = new PageSortModel(getHttpServletRequest(), pageName);
        
        // status defaults to "2" unless bound; isStall is passed as false.
        putToRequest(pageName, organService.findAllOrgan(psm, organ, status, false));
        return return_name;
    }

    /**
     * 权限分配
     * 
     * @return
     */
    public String domainAuthBefore()
    {
        
        // Reloads the organ so hasPrivilege can test its stored domains against every domain in
        // domainList.
        organ = organService.get(organ.getOrganId(), Organ.class);
        
        domainList = roleService.getAllDomainAfterLogin();

        return "domainAuthBefore";

    }

    /**
     * 为复用组织机构的权限模类加载模版数据
     * 
     * @return
     */
    public String domainAuthSelectTemplet()
    {
        organ = organService.get(organ.getOrganId(), Organ.class);

        domainList = roleService.getAllDomainAfterLogin();

        // The template is applied only when one was bound with an id.
        if ((templet != null) && (StringUtils.isNotNull(templet.getTempletId())))
        {
            templet = organService.get(templet.getTempletId(), OrganDomainTemplet.class);

            // Replaces the loaded organ's domains in memory with the template's detail to prefill
            // the page; this method makes no save call.
            organ.setDomains(templet.getTempletDetail());
        }
        
        return "domainAuthSelectTemplet";
    }

    // 关联的权限，去掉首尾的括号
    public String relationNode(String domainId)
    {
        // Drops the first and last characters of the string form, so a value printed as [3, 7]
        // becomes 3, 7.
        String str = domainService.getDomain(domainId).relationNode().toString();
        return str.substring(1, str.length() - 1);
    }

    /**
     * 权限勾选时，通过ajax 得到关联的权限
     * 
     * @return
     */
    public String relationNode()
    {
        // Same trimming as relationNode(String), but the result is wrapped in a one-element list
        // for the json result.
        String str = domainService.getDomain(domainId).relationNode().toString();
        str = str.substring(1, str.length() - 1);

        List<String> list = new ArrayList<String>();
        list.add(str);
        
        setOutData(list);
        return "json";
    }

    /**
     * 机构注册注销（状态更新）
     * 
     * @return
     */
    public String update_organ_status()
    {

        // Declared outside the try so the catch can tell whether the organ was loaded.
        Organ tempOran = null;
        try
        {
            tempOran = organService.get(organ.getOrganId(), Organ.class);

            organService.updateOrganStatus(tempOran);

            // Reads logoutStatus after updateOrganStatus: 1 gives the registered message, anything
            // else the logged-out message.
            addActionMessage("组织机构 " + tempOran.getOrganName() + ((tempOran.getLogoutStatus() == 1) ? " 注册成功！" : " 注销成功！"));
        }
        catch (Exception e)
        {
            // A null tempOran means the load failed or found nothing, so the bound id is reported
            // instead of a name.
            if (tempOran == null)
            {
                addActionMessage("组织机构 " + organ.getOrganId() + " 状态更新失败！");
            }
            else
            {
                addActionMessage("组织机构 " + tempOran.getOrganName() + ((tempOran.getLogoutStatus() == 1) ? " 注册失败！" : " 注销失败！"));
            }
        }

        return redirectActionResult("list");

    }

    /**
     * jsp页面标签判断机构是否具有对应的权限
     * 
     * @return
     */
    public boolean hasPrivilege(String domainId)
    {
        // Tests the bound organ's domains, so organ must already be loaded, as domainAuthBefore
        // does.
        return this.contains(organ.getDomains(), domainId);

    }

    public boolean hasPrivilegeDomain(String domainId){
        
        // Reloads the current user to read its organ's domains.
        User user = userService.get(GlobalSysInfo.getCurrentUser()
                .getUserId(), User.class);
        
        Set<Domain> d = user.getOrgan().getDomains();
        
        boolean hasPri = false;
        
        //判断组织结构是否有domain 若有判断权限
        if(d != null && d.size()>0 ){
            hasPri = this.contains(d, domainId);
        }else{
            //无 设置hasPri = false
            hasPri = false;
        }
        return hasPri;
    }
    
    /**
     * 判断权限集合中是否含有指定id的权限
     * @param domains
     * @param domainId_
     * @return
     */
    private boolean contains(Set<Domain> domains, String domainId_)
    {
        Iterator<Domain> itr = domains.iterator();

        while (itr.hasNext())
        {
            Domain domain = itr.next();
            // Null entries are skipped; the first id match returns true.
            if ((domain != null) && (domain.getDomainId().equals(domainId_)))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 为对应的机构分配权限相关内容
     * 
     * @return
     */
    public String roleAuth()
    {
    	organService.updateOrganDomian(organ, domainID);
    	
    	addActionMessage("更新组织机构资源权限成功!");
    	
        // Returns successUpdateAuth directly instead of redirecting to list.
        return "successUpdateAuth";

    }

    /**
     * 机构权限模块分配(选择复用的权限模版)结果页面展示
     * 
     * @return
     */
    public String domainAuthBeforeSelectTemplet()
    {

        // Loads the target organ and every template offered for reuse.
        organ = organService.get(organ.getOrganId(), Organ.class);

        templets = organService.domainAuthBeforeSelectTemplet();

        return "domainAuthBeforeSelectTemplet";
    }

    /**
     * 为机构配置权限模版相关信息 批量配置
     * 
     * @return
     */
    public String domainAuthBatch()
    {
        // 机构模版更新
        organService.updateOrganDomain(organIds.split(","), templet);
        
        // Before this, organIds "1,2,3" is split into three ids; a trailing comma adds no empty id
        // because String.split drops trailing empty strings.
        return "successUpdateAuth";
    }

    /**
     * 批量权限分配模版跳转到选择模版页面
     * 
     * @return
     */
    public String domainAuthBatchBeforeSelectTemplet()
    {
        // Uses the current user's own organ, not a bound one, as the page context.
        organ = organService.get(GlobalSysInfo.getCurrentUser().getOrgan().getOrganId(), Organ.class);

        templets = organService.domainAuthBeforeSelectTemplet();

        return "domainAuthBatchBeforeSelectTemplet";
    }
    
    public String importOrgan(){
    	return "success";
    }
    
    public String importing(){
    	// Every path returns this result name; success or failure is reported only through the
    	// action message.
    	String res = "organ_import_success";
    	if(upLoadFiles == null){
    		return res;
    	}
    	UploadFile uf = upLoadFiles.getUploadFile("file");
 		if(uf == null){
 			return res;
 		}
 		try{
 			List<Organ> organs = new ArrayList<Organ>();
 			// Opens the upload as an HSSF (.xls) workbook and reads only its first sheet.
 			HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(uf.getFileObject()));
 	 		HSSFSheet sheet = wb.getSheetAt(0);
 	 		Iterator<?> iter = sheet.rowIterator();
 	 		while(iter.hasNext()){
 	 			HSSFRow row = (HSSFRow) iter.next();
 	 			// Row index 0 is the header and is skipped.
 	 			if(row.getRowNum() <= 0){
 	 				continue;
 	 			}
 	 			// A row that fails validation makes create throw, which jumps to the catch before
 	 			// addBatch runs, so none of the file's rows are saved.
 	 			Organ organ = create(row);
 	 			if(organ != null){
 	 				organs.add(organ);
 	 			}else{
 	 				break;
 	 			}
 	 		}
 	 		// A non-empty return from addBatch is shown as the message; an empty one means the
 	 		// import succeeded.
 	 		String temp = organService.addBatch(organs);
 	 		 if(org.apache.commons.lang.StringUtils.isNotEmpty(temp)){
 	 			 this.addActionMessage(temp);
 	 		 }else{
 	 			this.addActionMessage("导入成功");
 	 		 }
 		}catch(Exception e){
 			// When the exception has no message, the full stack trace is shown instead.
 			if(org.apache.commons.lang.StringUtils.isEmpty(e.getMessage())){
 				this.addActionMessage(ExceptionUtils.getStackTrace(e));
 			}else{
 				this.addActionMessage(e.getMessage());
 			}
 			return res;
 		}
    	return res;
    }
    
    private String getCellValue(HSSFCell cell){
    	try{
    		// POI throws when asked for the string value of a numeric cell, so the catch reads it
    		// as a number instead.
    		return cell.getRichStringCellValue().toString();
    	}catch(Exception e){
    		// The number is truncated to a long, so 110105.0 gives "110105" and 3.7 gives "3".
    		return ((long)cell.getNumericCellValue()) + "";
    	}
    }
    
    private Organ create(HSSFRow row){
    	// The prefix uses 1-based row numbers: sheet row index 4 gives "第5行 - ".
    	String remark = "第" + (row.getRowNum() + 1) + "行 - ";
    	Organ organ = new Organ();
	 	HSSFCell cell = row.getCell(0);
	 	// The name column is required; a blank string cell fails the WordUtil check.
	 	if(cell != null && WordUtil.isNotEmpty(getCellValue(cell))){
	 		organ.setOrganName(getCellValue(cell));
	 	}else{
	 		throw new IllegalArgumentException(remark + "第一列(机构名称)必须填写");
	 	}
	 	cell = row.getCell(1);
	 	if(cell != null){
	 		organ.setOrganShortName(getCellValue(cell));
	 	}
	 	cell = row.getCell(2);
	 	if(cell != null){
	 		// Read directly as a number and cast, so 2.9 becomes 2; a text cell here makes POI
	 		// throw, and importing reports that exception.
	 		int organType = (int)cell.getNumericCellValue();
	 		if(organType != 1 && organType != 2 && organType != 3 && organType != 4 && organType != 5){
	 			throw new IllegalArgumentException(remark + "第三列(结构类型)填写错误，机构类型只能为1到5（1保密局，2政府机构，3军工单位，4企业机构，5其它）");
	 		}
	 		organ.setOrganType(organType);
	 	}else{
	 		throw new IllegalArgumentException(remark + "第三列(结构类型)必须填写");
	 	}
	 	cell = row.getCell(3);
	 	if(cell != null){
	 		String industryCode = getCellValue(cell);
	 		
	 		// getCellValue turns a numeric 1.0 into "1", so both numeric and text cells holding 1
	 		// or 2 pass.
	 		if(!"1".equals(industryCode) && !"2".equals(industryCode)){
	 			throw new IllegalArgumentException(remark + "第四列(所属行业)填写错误，只能是1或者2（1行政机关，2企事业单位）");
	 		}
	 		Industry industry = new Industry();
	 		industry.setIndustryCode(industryCode);
	 		organ.setIndustry(industry);
	 	}else{
	 		throw new IllegalArgumentException(remark + "第四列(所属行业)必须填写");
	 	}
	 	cell = row.getCell(4);
	 	if(cell != null && WordUtil.isNotEmpty(getCellValue(cell))){
	 		String districtCode = getCellValue(cell);
	 		// Only the code is set; the District is not loaded here.
	 		District district = new District();
	 		district.setDistrictCode(districtCode);
	 		organ.setDistrict(district);
	 	}else{
	 		throw new IllegalArgumentException(remark + "第五列(行政区划)必须填写");
	 	}
	 	cell = row.getCell(5);
	 	if(cell != null && WordUtil.isNotEmpty(getCellValue(cell))){
	 		organ.setOrganCode(getCellValue(cell));
	 	}
	 	cell = row.getCell(6);
	 	if(cell != null && WordUtil.isNotEmpty(getCellValue(cell))){
	 		String districtCode = getCellValue(cell);
	 		District district = new District();
	 		district.setDistrictCode(districtCode);
	 		organ.setAddressDistrict(district);
	 	}
	 	cell = row.getCell(7);
	 	if(cell != null && WordUtil.isNotEmpty(getCellValue(cell))){
	 		// Parent is resolved by exact name through the service for each row and must exist.
	 		Organ parent = organService.getOrganByName(getCellValue(cell));
	 		if(parent != null){
	 			organ.setParent(parent);
	 		}else{
	 			throw new IllegalArgumentException(remark + "没有找到第八列(上级机构" + getCellValue(cell) + ")");
	 		}
	 	}else{
	 		throw new IllegalArgumentException(remark + "第八列(上级机构)必须填写");
	 	}
	 	cell = row.getCell(8);
	 	if(cell != null){
	 		try{
	 			// A numeric 5.0 becomes "5" and sort 5; unparsable text falls back to sort 1, as
	 			// does a missing cell.
	 			organ.setSort(Integer.parseInt(getCellValue(cell)));
	 		}catch(Exception e){
	 			organ.setSort(1);
	 		}
	 	}else{
	 		organ.setSort(1);
	 	}
	 	cell = row.getCell(9);
	 	if(cell != null){
	 		organ.setOrganAddress(getCellValue(cell));
	 	}
	 	cell = row.getCell(10);
	 	if(cell != null){
	 		organ.setDescription(getCellValue(cell));
	 	}
    	return organ;
    }

    /**
     * @return the district
     */
    public District getDistrict()
    {
        return district;
    }

    /**
     * @param district
     *            the district to set
     */
    public void setDistrict(District district)
    {
        this.district = district;
    }

    /**
     * @return the districtService
     */
    public IDistrictService getDistrictService()
    {
        return districtService;
    }

    /**
     * @param districtService
     *            the districtService to set
     */
    public void setDistrictService(IDistrictService districtService)
    {
        this.districtService = districtService;
    }

    /**
     * @return the organ
     */
    public Organ getOrgan()
    {
        // Handlers such as organ_edit and domainAuthBefore replace the bound organ with the loaded
        // entity, so after they run this returns the reloaded one.
        return organ;
    }

    /**
     * @param organ
     *            the organ to set
     */
    public void setOrgan(Organ organ)
    {
        this.organ = organ;
    }

    /**
     * @return the organId
     */
    public String getOrganId()
    {
        return organId;
    }

    /**
     * @param organId
     *            the organId to set
     */
    public void setOrganId(String organId)
    {
        this.organId = organId;
    }

    /**
     * @return the organService
     */
    public OrganService getOrganService()
    {
        return organService;
    }

    /**
     * @param organService
     *            the organService to set
     */
    public void setOrganService(OrganService organService)
    {
        this.organService = organService;
    }

    /**
     * @return the status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * @return the templets
     */
    public List<OrganDomainTemplet> getTemplets()
    {
        return templets;
    }

    /**
     * @param templets
     *            the templets to set
     */
    public void setTemplets(List<OrganDomainTemplet> templets)
    {
        this.templets = templets;
    }

    /**
     * @return the domainList
     */
    public List<Domain> getDomainList()
    {
        // Filled from roleService by domainAuthBefore and domainAuthSelectTemplet.
        return domainList;
    }

    /**
     * @param domainList
     *            the domainList to set
     */
    public void setDomainList(List<Domain> domainList)
    {
        this.domainList = domainList;
    }

    /**
     * @return the roleService
     */
    public RoleService getRoleService()
    {
        return roleService;
    }

    /**
     * @param roleService
     *            the roleService to set
     */
    public void setRoleService(RoleService roleService)
    {
        this.roleService = roleService;
    }

    /**
     * @return the templet
     */
    public OrganDomainTemplet getTemplet()
    {
        // After domainAuthSelectTemplet with a bound id, holds the loaded template, not the bound
        // one.
        return templet;
    }

    /**
     * @param templet
     *            the templet to set
     */
    public void setTemplet(OrganDomainTemplet templet)
    {
        this.templet = templet;
    }

    /**
     * @return the domainID
     */
    public String[] getDomainID()
    {
        return domainID;
    }

    /**
     * @param domainID
     *            the domainID to set
     */
    public void setDomainID(String[] domainID)
    {
        this.domainID = domainID;
    }

    /**
     * @return the domainService
     */
    public DomainService getDomainService()
    {
        return domainService;
    }

    /**
     * @param domainService
     *            the domainService to set
     */
    public void setDomainService(DomainService domainService)
    {
        this.domainService = domainService;
    }

	/**
	 * @return the industryService
	 */
	public IIndustryService getIndustryService()
	{
		return industryService;
	}

	/**
	 * @param industryService the industryService to set
	 */
	public void setIndustryService(IIndustryService industryService)
	{
		this.industryService = industryService;
	}

	/**
	 * @return the domainId
	 */
	public String getDomainId()
	{
		return domainId;
	}

	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId)
	{
		this.domainId = domainId;
	}

    public UserService getUserService()
    {
        return userService;
    }

    public void setUserService(UserService userService_)
    {
        this.userService = userService_;
    }
}
