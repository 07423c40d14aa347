/*
 * Handles person records for a web action: viewing, adding, editing, deleting, listing, several
 * pickers that choose persons or organs, and a spreadsheet import. Request data reaches the action
 * through the setters for userInfo, organ, id and upLoadFiles. Each public method reads those
 * fields, calls the injected services, puts results into the request or the output data, and
 * returns a result name. Save and update first normalise the bound photo and post, call the
 * service, then clear userInfo. Import reads the first sheet of an .xls workbook, turns each data
 * row into a UserInfo through create, and passes the whole list to one addBatch call.
 */
package com.java.platform.userinfo.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.framework.util.StringUtils;
import com.java.platform.accessory.vo.Accessory;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.post.vo.Post;
import com.java.platform.user.service.UserService;
import com.java.platform.userinfo.service.UserInfoService;
import com.java.platform.userinfo.vo.UserInfo;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.featherfly.commons.string.WordUtil;

/**
 *<strong>[UserInfoAction]操作</strong><br>
 *<br>
 *<strong>[.Action]</strong><br>
 *<strong>[.info]</strong>:打开[UserInfo]的信息页面<br>
 *<strong>[.add]</strong>:添加[UserInfo]<br>
 *<strong>[.save]</strong>:保存[UserInfo]跳转到类表<br>
 *<strong>[.next_save]</strong>:保存[UserInfo]成功后,对[UserInfo]授权<br>
 *<strong>[.edit]</strong>:编辑[UserInfo]<br>
 *<strong>[.update]</strong>:更新[UserInfo]<br>
 *<strong>[.delete]</strong>:删除[UserInfo]<br>
 *<strong>[.list]</strong>:机构人员列表<br>
 *<strong>[.select_list]</strong>:所有机构对其下属人员选择<br>
 *<strong>[.select_list_userInfo]</strong>:所有机构对其下属人员选择,返回机构-人员树,新窗口打开<br>
 *<strong>[.select]</strong>:固定机构对其下属人员选择<br>
 *<strong>[.select_userInfo]</strong>:固定机构对其下属人员选择,返回2级别的树,新窗口打开<br>
 *<strong>[.select_organ_list]</strong>:选择机构之后,选择下属人员 ,Organ为空表示项层机构<br>
 *<strong>[.select_userInfo_by_organ]</strong>:选择机构之后,选择下属人员 ,Organ为空表示单位<br>
 *<br>
 *<br>
 */
public class UserInfoAction extends Action {
    private static final long serialVersionUID = 8124705685307223301L;
    /**
     * Form data bound from the request. It is the input to save, update and the existence check,
     * and the search criteria in getQueryList. info and edit replace it with the record loaded by
     * its id.
     */
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private UserService userService;
    private OrganService organService;
    /**
     * Selected record ids for delete. next_save sets it to one element, the id of the newly
     * created user.
     */
    private String[] id;

    /**
     * Starts non-null, but the setter can replace it, which is why importing still checks it for
     * null.
     */
    private UpLoadedFiles upLoadFiles = new UpLoadedFiles();

    /**
     * Organ filter for the organ and person pickers, defaulted from the current user when not
     * usable.
     */
    private Organ organ;

    /**
     * 传递到下一个页面中的字符串
     */
    private String returnString;

    /**
     * 检查用户名是否存在
     * 
     * @return
     */
    public String findUserByName() {
        // The service is matched against the bound userInfo, so userInfo must be bound before this
        // call.
        List<?> findUserByName = userService.findUserByName(userInfo);
        boolean isExists = false;
        // A null or empty result both count as not found. Any match at all, even several, counts
        // as found.
        if (findUserByName != null && findUserByName.size() > 0) {
            isExists = true;
        }
        // The answer goes out as a one-element list holding a Boolean, for example [true] when a
        // name is already taken.
        List<Object> outList = new ArrayList<Object>();
        outList.add(isExists);
        setOutData(outList);
        return "success";
    }

    /**
     * [.info]:打开一个页面,根据ID查找出[UserInfo]的数据;<br>
     * <strong>
     * <font color="#FF6600">[userInfo_info.jsp]<br>
     * </font>
     * </strong>
     * 
     * @return "info"
     */
    public String info() {

        // Requires a bound userInfo carrying its id. Passing its runtime class makes the service
        // load that same type.
        userInfo = userInfoService.get(userInfo.getUserInfoId(), userInfo.getClass());

        return "info";
    }

    /**
     * [.add]:打开添加页面,机构默认为当前用户所在机构;<br>
     * <strong>
     * <font color="#FF6600">[userInfo_add.jsp]<br>
     * </font>
     * </strong>
     * 
     * @return "add"
     */
    public String add() {
        // Values already bound from the request are kept. A new object is created only when
        // nothing was bound.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // The organ is set to the current user's organ whether or not one was bound.
        userInfo.setOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
        return "add";
    }

    /**
     * [.save]:保存[UserInfo]对象,保存成功后跳转到[list]方法<br>
     * 
     * @return "list"
     */
    public String save() {
        // The photo comes only from a file uploaded under the field name "userInfo.photo". Without
        // such a file, the photo is set to null, so no photo is stored on create.
        UploadFile uploadFile = upLoadFiles.getUploadFile("userInfo.photo");
        userInfo.setPhoto(uploadFile == null ? null : new Accessory(uploadFile));
        Post post = userInfo.getPost();
        // A bound post whose id is blank is replaced by null, so the service never gets a post
        // that has only an empty id. A null post is left as it is.
        if (post != null) {
            if (StringUtils.isNotNull(post.getPostId())) {
                userInfo.setPost(post);
            }
            else {
                userInfo.setPost(null);
            }
        }
        userInfoService.addUserInfo(userInfo);
        addActionMessage("保存人员信息成功！");
        // Clearing the field after the save means nothing from the submitted form stays on this
        // action.
        userInfo = null;
        return redirectActionResult("list");
    }

    /**
     * 保存成功后对[UserInfo]授权<strong>
     * <font color="#FF6600">[roleAction_editRolesBefore]<br>
     * </font>
     * </strong>
     * 
     * @return
     */
    public String next_save() {
        // Same photo and post handling as save. The difference is in which service method runs and
        // where control goes afterwards.
        UploadFile uploadFile = upLoadFiles.getUploadFile("userInfo.photo");
        userInfo.setPhoto(uploadFile == null ? null : new Accessory(uploadFile));

        Post post = userInfo.getPost();
        if (post != null) {
            if (StringUtils.isNotNull(post.getPostId())) {
                userInfo.setPost(post);
            }
            else {
                userInfo.setPost(null);
            }
        }
        // After addUserInfo2 returns, userInfo.getUser() must be non-null, because the new user's
        // id is read from it right below.
        userInfoService.addUserInfo2(userInfo);
        // The id array now holds only the new user's id, and returnString names the list result.
        // Both are exposed through getters for the role editing step.
        id = new String[] {
            userInfo.getUser().getUserId()
        };
        returnString = "userInfo_list";
        addActionMessage("保存人员信息成功！");
        userInfo = null;
        // Returns the result name directly instead of going through redirectActionResult as save
        // does.
        return "roleAction_editRolesBefore";
    }

    /**
     * [.edit]:根据ID查找出[UserInfo]的数据,打开编辑页面<br>
     * 
     * @return "edit"
     */
    public String edit() {

        userInfo = userInfoService.get(userInfo.getUserInfoId(), userInfo.getClass());

        return "edit";
    }

    /**
     * [.updata]:保存[UserInfo] 对象,保存成功后跳转到[list]方法<br>
     * 
     * @return "list"
     */
    public String update() {
        UploadFile uploadFile = upLoadFiles.getUploadFile("userInfo.photo");
        // With a new file, the new Accessory takes the accessory id bound from the form, and a
        // blank id becomes null. Without a file, the stored accessory is reloaded by that bound
        // id. Both branches read userInfo.getPhoto(), so the form must always bind a photo object.
        if (uploadFile != null) {
            Accessory accessory = new Accessory(uploadFile);
            String accessoryId = userInfo.getPhoto().getAccessoryId();
            accessory.setAccessoryId(StringUtils.isNull(accessoryId) ? null : accessoryId);
            userInfo.setPhoto(accessory);
        }
        else {
            userInfo.setPhoto(userInfoService.get(userInfo.getPhoto().getAccessoryId(), Accessory.class));
        }
        Post post = userInfo.getPost();
        // A blank post id clears the post, the same as in save.
        if (post != null) {
            if (StringUtils.isNotNull(post.getPostId())) {
                userInfo.setPost(post);
            }
            else {
                userInfo.setPost(null);
            }
        }
        userInfoService.updateUserInfo(userInfo);
        userInfo = null;
        addActionMessage("编辑人员信息成功！");
        return redirectActionResult("list");
    }

    /**
     * [.delete]:删除传过来的ID对象,跳转到[list]方法<br>
     * 
     * @return "list"
     */

    public String delete() {
        // The service returns the message text itself. Every id in the bound array is handed over
        // in one call.
        addActionMessage(userInfoService.deleteUserInfo(id));
        return redirectActionResult("list");
    }

    /**
     * [.list]:列表方法.<br>
     * 
     * @return "list"
     */

    public String list() {
        // No code map is passed, so filtering depends only on the bound userInfo. The "userList"
        // key names both the paging state and the request attribute.
        putToRequest("userList", getQueryList(null));
        return "list";
    }

    public String list_content() {
        // Loads the same data as list under the same key. Only the returned view differs.
        putToRequest("userList", getQueryList(null));
        return "list_content";
    }

    /**
     * [.userEnrol]:Flex实现用户注册方法.<br>
     * 
     * @return 返回"enrol";
     */
    public String userEnrol() {
        // Passes the bound userInfo straight to the service and does no photo or post
        // normalisation.
        userInfoService.addUserEnrol(userInfo);
        return "enrol";
    }

    /* 选择机构人员开始 */

    /**
     * [.select_list]:选择机构人员时,分页显示相关信息.<br>
     * 
     * @return 返回"select_list";
     */
    public String select_list() {

        // No data is loaded here. The method only names the view.
        return "select_list";
    }

    /**
     * [.select_list_userInfo]:选择机构人员时,返回机构树信息.<br>
     * 
     * @return 返回"select_list_userInfo";
     */
    public String select_list_userInfo() {

        return "select_list_userInfo";

    }

    /**
     * [.select]:选择机构人员时,分页显示相关信息.<br>
     * 
     * @return 返回"select";
     */
    public String select() {
        // Paged person list filtered by the bound userInfo, the same query as list.
        putToRequest("userList", getQueryList(null));
        return "select";
    }

    /**
     * 选择机构人员时,返回具体行业信息.
     */
    public String select_userInfo() {

        putToRequest("userList", getQueryList(null));

        return "select_userInfo";
    }

    /* 选择机构人员结束 */

    /* 单项选择人员开始 */
    /**
     * [.select_single_list]:单项选择机构人员时,分页显示相关信息.<br>
     * 
     * @return 返回"select_single_list";
     */
    public String select_single_list() {
        // Only names the view, as select_list does.
        return "select_single_list";
    }

    /**
     * [.select_single_list_userInfo]:单项选择机构人员时,返回机构树信息.<br>
     * 
     * @return 返回"select_single_list_userInfo";
     */

    public String select_single_list_userInfo() {

        return "select_single_list_userInfo";

    }

    /**
     * [.select_single]:单项选择机构人员时,分页显示相关信息.<br>
     * 
     * @return 返回"select_single";
     */
    public String select_single() {
        // Same query as select, for the single-choice view.
        putToRequest("userList", getQueryList(null));
        return "select_single";
    }

    /**
     * 单项选择机构人员时,返回具体行业信息.
     */

    public String select_single_userInfo() {

        putToRequest("userList", getQueryList(null));

        return "select_single_userInfo";
    }

    /* 单项选择结束 */

    /**
     * 选择机构人员时,返回机构树信息.
     */
    public String select_organ_by_district() {

        // Only names the view. No organ data is loaded.
        return "select_organ_by_district";

    }

    /**
     * 单项选择机构人员时,返回机构树信息.
     */
    public String select_single_organ_by_district() {

        return "select_single_organ_by_district";

    }

    /**
     * 选择机构人员时,分页显示机构信息.
     */

    public String select_organ_list() {
        // Paging state for the organ list is read from the request under the key "organList".
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "organList");

        List<Organ> organList;
        // Falls back to a new filter organ when none is bound or its district code equals the
        // empty string. A bound organ must carry a non-null district, or this check fails. The
        // fallback filter holds only the current user's organ district.
        if (organ == null || "".equals(organ.getDistrict().getDistrictCode())) {
            organ = new Organ();
            organ.setDistrict(GlobalSysInfo.getCurrentUser().getOrgan().getDistrict());
            organList = organService.findAllOrgan(pageModel, organ, "2", true);
        }
        else {
            // Both branches make the same service call with the same extra arguments. They differ
            // only in which organ acts as the filter.
            organList = organService.findAllOrgan(pageModel, organ, "2", true);
        }

        putToRequest("organList", organList);

        return "select_organ_list";
    }

    public String select_userInfo_by_organ() {
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "list");
        // The list is queried with the organ as bound, which may be null.
        List<UserInfo> list = userService.selectUserInfoByOrgan(pageModel, organ);
        // When no organ was bound, the field is then set to the current user's organ for the page.
        // The list above is not re-queried.
        if (organ == null) {
            organ = GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan();
        }
        putToRequest("list", list);

        return "select_userInfo_by_organ";
    }

    public String select_single_userInfo_by_organ() {
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "list");
        // Same flow as select_userInfo_by_organ, for the single-choice view.
        List<UserInfo> list = userService.selectUserInfoByOrgan(pageModel, organ);
        if (organ == null) {
            organ = GlobalSysInfo.getCurrentUser().getUserInfo().getOrgan();
        }
        putToRequest("list", list);

        return "select_single_userInfo_by_organ";
    }

    /**
     * 导入用户信息-跳转的导入页面
     */

    public String importUserInfo() {
        // Only names the import page.
        return "success";
    }

    public String importing() {
        // Every outcome returns this same result name. Only the action messages differ between
        // success and failure.
        String inputName = "userinfo_import";
        if (upLoadFiles == null) {
            return inputName;
        }

        // The spreadsheet must be uploaded under the field name "file". Without it, the import
        // page is shown again with no message.
        UploadFile uploadFile = upLoadFiles.getUploadFile("file");
        if (uploadFile == null) {
            return inputName;
        }
        List<UserInfo> def = new ArrayList<UserInfo>();

        try {
            // HSSFWorkbook reads only the binary .xls format, and only the first sheet is used.
            HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(uploadFile.getFileObject()));
            HSSFSheet sheet = wb.getSheetAt(0);
            Iterator<?> rows = sheet.rowIterator();
            while (rows.hasNext()) {
                HSSFRow row = (HSSFRow) rows.next();
                // 第一行为表头
                if (row.getRowNum() <= 0) {
                    continue;
                }
                // create throws IllegalArgumentException with a row prefix on the first invalid
                // cell. That jumps to the catch below before addBatch runs, so no rows at all are
                // passed to addBatch.
                UserInfo info = create(row);
                if (info == null) {
                    break;
                }
                def.add(info);
            }
            // A non-empty string from addBatch is treated as an error text and shown in place of
            // the success message.
            String isImort = userInfoService.addBatch(def);
            if (org.apache.commons.lang.StringUtils.isNotEmpty(isImort)) {
                addActionMessage(isImort);
                return inputName;
            }
            addActionMessage("导入成功");
        } catch (Exception e) {
            // An exception with an empty message shows its full stack trace, so the page never
            // shows a blank error.
            if (org.apache.commons.lang.StringUtils.isEmpty(e.getMessage())) {
                addActionMessage(ExceptionUtils.getStackTrace(e));
            }
            else {
                addActionMessage(e.getMessage());
            }
        }
        return inputName;
    }

    private String getCellValue(HSSFCell cell) {
        try {
            // Text cells return their string. For numeric cells POI throws, and the fallback
            // truncates the number to a long. For example, 13800000000.0 becomes "13800000000" and
            // 3.7 becomes "3".
            return cell.getRichStringCellValue().toString();
        } catch (Exception e) {
            return ((long) cell.getNumericCellValue()) + "";
        }
    }

    private UserInfo create(HSSFRow row) {
        // The message prefix uses one-based row numbers: getRowNum 4 gives "第5行 - ", matching what
        // the user sees in the sheet.
        String prefix = "第" + (row.getRowNum() + 1) + "行 - ";
        UserInfo info = new UserInfo();
        // Columns are fixed by position. Columns 0 (organ name), 1 (name), 6 (nation), 8 (learning
        // level), 9 (degree) and 10 (sex) are required, and the rest are optional.
        HSSFCell cell = row.getCell(0);
        if (cell == null || !WordUtil.isNotEmpty(getCellValue(cell))) {
            throw new IllegalArgumentException(prefix + "第1列(机构名称)必须填写");
        }
        // The organ gets only its name here, so addBatch receives an Organ identified by name
        // alone.
        Organ on = new Organ();
        on.setOrganName(getCellValue(cell));
        info.setOrgan(on);
        cell = row.getCell(1);
        if (cell == null || !WordUtil.isNotEmpty(getCellValue(cell))) {
            throw new IllegalArgumentException(prefix + "第2列(姓名)必须填写");
        }
        info.setName(getCellValue(cell));
        cell = row.getCell(2);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setEnglishName(getCellValue(cell));
        }
        cell = row.getCell(3);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setIdentityCard(getCellValue(cell));
        }
        cell = row.getCell(4);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setEmpCode(getCellValue(cell));
        }
        cell = row.getCell(5);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setDuty(getCellValue(cell));
        }
        cell = row.getCell(6);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            String value = getCellValue(cell);
            // The code map for a category links stored keys to display text. The cell text is
            // looked up in reverse against the values, and the key of the first equal value is
            // stored.
            Map<String, String> codeMap = getCode().get(
                    "nation");
            Set<Entry<String, String>> entrySet = codeMap.entrySet();
            for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext();) {
                Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(value)) {
                    info.setNation(entry.getKey());
                    break;
                }
            }
            // A nation text that matches no entry stops the whole import with the row prefix and
            // the text that was entered.
            if (org.apache.commons.lang.StringUtils.isEmpty(info.getNation())) {
                throw new IllegalArgumentException(prefix + "没有找到对应的民族：" + value
                        + " ，请确认输入是否正确");
            }
        }
        else {
            throw new IllegalArgumentException(prefix + "第7列(民族)必须填写");
        }
        cell = row.getCell(7);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            String value = getCellValue(cell);
            // Polity is optional. A text that matches nothing leaves polity unset and does not
            // throw.
            Map<String, String> codeMap = getCode().get(
                    "polity");
            Set<Entry<String, String>> entrySet = codeMap.entrySet();
            for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext();) {
                Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(value)) {
                    info.setPolity(entry.getKey());
                    break;
                }
            }
            if (info.getPolity() == null) {
            }
        }
        cell = row.getCell(8);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            String value = getCellValue(cell);
            Map<String, String> codeMap = getCode().get(
                    "learningLevel");
            Set<Entry<String, String>> entrySet = codeMap.entrySet();
            boolean isGet = false;
            for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext();) {
                Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(value)) {
                    // The learning level key is parsed to int. A key that is not numeric raises
                    // NumberFormatException, which importing's catch reports.
                    info.setLearningLevel(Integer.parseInt(entry.getKey()));
                    isGet = true;
                    break;
                }
            }
            if (!isGet) {
                throw new IllegalArgumentException(prefix
                        + "没有找到对应的学历：" + value + " ，请确认输入是否正确");
            }
        }
        else {
            throw new IllegalArgumentException(prefix + "第9列(学历)必须填写");
        }
        cell = row.getCell(9);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            String value = getCellValue(cell);
            Map<String, String> codeMap = getCode().get(
                    "degree");
            Set<Entry<String, String>> entrySet = codeMap.entrySet();
            boolean isGet = false;
            for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext();) {
                Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(value)) {
                    // Degree follows the same reverse lookup and integer parsing as learning
                    // level, and it is required.
                    info.setDegree(Integer.parseInt(entry.getKey()));
                    isGet = true;
                    break;
                }
            }
            if (!isGet) {
                throw new IllegalArgumentException(prefix
                        + "没有找到对应的学位：" + value + " ，请确认输入是否正确");
            }
        }
        else {
            throw new IllegalArgumentException(prefix + "第10列(学位)必须填写");
        }
        cell = row.getCell(10);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            String value = getCellValue(cell);
            Map<String, String> codeMap = getCode().get(
                    "sex");
            Set<Entry<String, String>> entrySet = codeMap.entrySet();
            boolean isGet = false;
            for (Iterator<Entry<String, String>> iterator = entrySet.iterator(); iterator.hasNext();) {
                Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(value)) {
                    // Sex keeps the key as a string. An empty cell or an unmatched text both
                    // throw.
                    info.setSex(entry.getKey());
                    isGet = true;
                    break;
                }
            }
            if (!isGet) {
                throw new IllegalArgumentException(prefix
                        + "没有找到对应的性别：" + value + " ，请确认输入是否正确");
            }
        }
        else {
            throw new IllegalArgumentException(prefix + "第11列(性别)必须填写");
        }
        cell = row.getCell(11);
        // Any present cell is read as a date. A cell POI cannot read as a date throws, and the
        // error message states the expected format.
        if (cell != null) {
            try {
                info.setBirthDate(cell.getDateCellValue());
            } catch (Exception e) {
                throw new IllegalArgumentException(prefix
                        + "第12列(出生日期)日期格式不正确，格式：2010-1-1");
            }
        }
        cell = row.getCell(12);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setNativePlace(getCellValue(cell));
        }
        cell = row.getCell(13);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setSpecialty(getCellValue(cell));
        }
        cell = row.getCell(14);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setPhone(getCellValue(cell));
        }
        cell = row.getCell(15);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setMobile(getCellValue(cell));
        }
        cell = row.getCell(16);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setFax(getCellValue(cell));
        }
        cell = row.getCell(17);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setEmail(getCellValue(cell));
        }
        cell = row.getCell(18);
        // Same date rule as the birth date column, applied to column 19.
        if (cell != null) {
            try {
                info.setJoinOrganDate(cell.getDateCellValue());
            } catch (Exception e) {
                throw new IllegalArgumentException(prefix
                        + "第19列(入机构事件)日期格式不正确，格式：2010-1-1");
            }
        }
        cell = row.getCell(19);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setMsn(getCellValue(cell));
        }
        cell = row.getCell(20);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setQq(getCellValue(cell));
        }

        cell = row.getCell(21);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            // A numeric cell 3.0 arrives as "3" from getCellValue and gives order 3. Text that
            // cannot be parsed, such as "abc", falls back to order 1 and is not reported as an
            // error.
            try {
                info.setOrderNo(Integer.parseInt(getCellValue(cell)));
            } catch (Exception e) {
                info.setOrderNo(1);
            }
        }

        cell = row.getCell(22);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setNowAddress(getCellValue(cell));
        }
        cell = row.getCell(23);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setBirthPlace(getCellValue(cell));
        }
        cell = row.getCell(24);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setHomeAddress(getCellValue(cell));
        }
        
        cell = row.getCell(25);
        if (cell != null && WordUtil.isNotEmpty(getCellValue(cell))) {
            info.setRemark(getCellValue(cell));
        }

        // Returns a filled record or throws. The only place it returns is here, with info.
        return info;

    }

    private List<UserInfo> getQueryList(Map<String, Object> codeMap) {
        // Paging and sorting state is read from the request under "userList", and the bound
        // userInfo acts as the criteria. Every caller here passes a null code map.
        PageSortModel pageModel = new PageSortModel(getHttpServletRequest(), "userList");
        return userInfoService.findPageByCriteria(pageModel, userInfo, codeMap);
    }

    /*
     * 属性方法
     */
    /* userInfo */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /* userInfoService */
    public void setUserInfoService(UserInfoService userInfoService) {
        this.userInfoService = userInfoService;
    }

    /* userService */
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /* id */
    public String[] getId() {
        return id;
    }

    public void setId(String[] id) {
        this.id = id;
    }

    /* upLoadFiles */
    public UpLoadedFiles getUpLoadFiles() {
        return upLoadFiles;
    }

    /**
     * May set null. importing checks for that, while save, next_save and update call it without a
     * check.
     */
    public void setUpLoadFiles(UpLoadedFiles upLoadFiles) {
        this.upLoadFiles = upLoadFiles;
    }

    /* returnString */
    public String getReturnString() {
        return returnString;
    }

    /**
     * Normally filled by next_save, telling the next step which result to return to.
     */
    public void setReturnString(String returnString) {
        this.returnString = returnString;
    }

    /* organ */

    public Organ getOrgan() {
        return organ;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }

    /* organService */

    public void setOrganService(OrganService organService) {
        this.organService = organService;
    }
}
