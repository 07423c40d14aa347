/*
 * Serves the address book's contact pages: paged listing, group tree, add, edit, detail, delete,
 * column configuration and bulk import from an .xls sheet. Each action method reads request state
 * held in the fields that the public setters fill, calls BookListService or GroupService, puts
 * results into the request and returns a result name or a redirect. Import reads the first sheet,
 * skips the header row, turns each later row into a BookList through create, and hands the whole
 * batch to saveBatchBookList. Errors and outcomes reach the user only as action messages.
 */
package com.java.addressbook.list.action;

import com.java.addressbook.group.service.GroupService;
import com.java.addressbook.group.vo.BookGroup;
import com.java.addressbook.list.service.BookListService;
import com.java.addressbook.list.vo.BookList;
import com.java.addressbook.list.vo.Columns;
import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.core.Action;
import com.java.platform.util.DateAndTimeUtil;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.featherfly.commons.string.WordUtil;

public class BookListAction extends Action {

	private static final long serialVersionUID = -2249926679250912365L;

	private BookListService bookListService;
	
	private GroupService groupService;

	/**
	 * Used as the filter for tree and list; add() overwrites it with the group loaded from the
	 * database.
	 */
	private BookGroup bookGroup;

	/**
	 * On input it carries the form values or just the id; edit() and detail() replace it with the
	 * stored entity.
	 */
	private BookList bookList;

	private Columns columns;

	/** 要删除的ID字符串 */
	private String deleteIds;

	/**
	 * Column settings submitted from the column page and passed whole to updateBookListColumns.
	 */
	private List<Columns> columnsList;
	
	/**上传文件  */
	private UpLoadedFiles upLoadFiles;
	
	public String main() {
		return "success";
	}

	public String tree() {
		// The group tree is serialized as JSON output, so this action renders no page.
		setOutData(groupService.getBookGroupTree(bookGroup));
		return "json";
	}

	public String list() {
		// The same key "bookListList" names both the paging/sorting state read from the request
		// and the request attribute holding the page, so the two must stay equal.
		PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(), "bookListList");
		putToRequest("bookListList",bookListService.getBookListPageList(pageSortModel,bookGroup,bookList));
		return "success";
	}

	public String add() {
		// Existing names and mobiles are handed to the page as single strings.
		String names=bookListService.getAllBookListNames();
		String mobiles=bookListService.getAllBookListMobiles();
		putToRequest("oldBookListNames", names);
		putToRequest("oldBookListMobiles", mobiles);
		putToRequest("columnsList", bookListService.getAllUseBookListColumns());
		// A new contact needs a group id; the full group is loaded and attached so the form shows
		// it. Without an id the user is sent back to list with no message.
		if(bookList!=null&&bookList.getAddressBookGroup()!=null&&StringUtils.isNotBlank(bookList.getAddressBookGroup().getAddressBookGroupId())){
			this.bookGroup=bookListService.get(bookList.getAddressBookGroup().getAddressBookGroupId(), BookGroup.class);
			bookList.setAddressBookGroup(bookGroup);
		}else{
			return redirectActionResult("list");
		}
		return "success";
	}

	public String adding() {

		// Whatever text saveBookList returns is shown as the message, then the request redirects
		// to main.
		this.addActionMessage(bookListService.saveBookList(bookList));
		return redirectActionResult("main");
	}

	public String edit() {

		if (bookList != null) {
			// Only the id of the bound object is used; the loaded entity replaces it before
			// getColumnsValueMap runs, so the column values come from stored data.
			this.bookList=bookListService.get(bookList.getAddressBookListId(), BookList.class);
			String names=bookListService.getAllBookListNames();
			String mobiles=bookListService.getAllBookListMobiles();
			putToRequest("oldBookListNames", names);
			putToRequest("oldBookListMobiles", mobiles);
			putToRequest("columnsList", bookListService.getAllUseBookListColumns());
			putToRequest("colValueMap", bookListService.getColumnsValueMap(bookList));
			return "success";
		} else {
			this.addActionMessage("参数传递丢失或当前数据已被删除");
			return redirectActionResult("list");
		}
	}

	public String editing() {
		this.addActionMessage(bookListService.updateBookList(bookList));
		return redirectActionResult("main");
	}

	public String detail() {
		if (bookList != null) {
			// Fills the same request attributes as edit(), so both pages can share one view.
			this.bookList=bookListService.get(bookList.getAddressBookListId(), BookList.class);
			String names=bookListService.getAllBookListNames();
			String mobiles=bookListService.getAllBookListMobiles();
			putToRequest("oldBookListNames", names);
			putToRequest("oldBookListMobiles", mobiles);
			putToRequest("columnsList", bookListService.getAllUseBookListColumns());
			putToRequest("colValueMap", bookListService.getColumnsValueMap(bookList));
			return "success";
		} else {
			this.addActionMessage("参数传递丢失或当前数据已被删除");
			return redirectActionResult("list");
		}
	}

	public String delete() {

		// The id string goes to the service unparsed, and its returned text becomes the message.
		this.addActionMessage(bookListService.deleteBookList(deleteIds));
		return redirectActionResult("list");
	}

	public String importBookList(){
		
		return "success";
	}
	/**
	 * <b>功能描述：</b>导入通讯录(.xls)<br>
	 */
	@SuppressWarnings("unchecked")
	public String importing(){
		// Every path returns "success"; whether the import worked is shown only through the action
		// message.
		String b= "success";
		if(upLoadFiles==null){
			this.addActionMessage("请导入文件！");
			return b;
		}
		UploadFile file=upLoadFiles.getUploadFile("file");
		if(file==null){
			this.addActionMessage("导入的文件为空！");
			return b;
		}
		try {
			List<BookList> bookLists=new ArrayList<BookList>();
			//读取工作簿
			HSSFWorkbook wb;
			// try-with-resources closes the upload stream once the workbook has been read into
			// memory.
			try (FileInputStream in = new FileInputStream(file.getFileObject())) {
				wb = new HSSFWorkbook(in);
			}
			//取第一个工作表
			HSSFSheet sheet = wb.getSheetAt(0);
			//第一行表头
			Iterator<?> rows=sheet.rowIterator();
			while(rows.hasNext()){
				HSSFRow row=(HSSFRow)rows.next();
				// Row index 0 is the header. rowIterator yields only rows that exist in the sheet,
				// so fully empty rows are passed over.
				if(row.getRowNum()<=0){
					continue;
				}
				// create throws on the first bad row, which leaves the loop before
				// saveBatchBookList, so a single invalid row means no row from the file is saved.
				BookList  bookList=create(row);
				if(bookList==null){
					break;
				}
				bookLists.add(bookList);
			}
			
			String errMsg=bookListService.saveBatchBookList(bookLists);
			if(StringUtils.isNotEmpty(errMsg)){
				this.addActionMessage(errMsg);
			}else{
				this.addActionMessage("导入成功");
			}
		} catch (Exception e) {
			// When the exception has no message, the whole stack trace is shown so the user still
			// gets some text.
			if(StringUtils.isEmpty(e.getMessage())){
				this.addActionMessage(ExceptionUtils.getStackTrace(e));
			}else{
				this.addActionMessage(e.getMessage());
			}
		}
		return b;
	}
	
	/**
	 * Reading text from a numeric cell throws in POI, so the fallback reads the number and
	 * truncates it to a long. A mobile stored as 13800138000 comes back as "13800138000" rather
	 * than "1.3800138E10", and 12.9 becomes "12".
	 */
	private String getCellValue(HSSFCell cell){
		try {
			return cell.getRichStringCellValue().toString();
		} catch (Exception e) {//可能是数字
			return ((long)cell.getNumericCellValue()) + "";
		}
	}

	/**
	 * Maps columns 0 to 23 onto contact fields. Columns 0–2 (group name, name, mobile) are
	 * required, the rest are optional and left unset when blank. The error prefix uses a 1-based
	 * row number, so row index 4 is reported as row 5.
	 */
	private BookList create(HSSFRow row){
		String error="第"+(row.getRowNum()+1)+"行 - ";
		BookList bookList =new BookList();
		HSSFCell cell=row.getCell(0);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			// The group is matched by name; a name with no match stops the import with an error
			// for that row.
			BookGroup bookGroup=groupService.getGroupByName(getCellValue(cell));
			if(bookGroup!=null){
				bookList.setAddressBookGroup(bookGroup);
			}else{
				throw new IllegalArgumentException(error+"第1列(所属群组)，系统中没有为\""+getCellValue(cell)+"\"的数据！");
			}
		}else{
			throw new IllegalArgumentException(error+"第1列(所属群组)必须填写！");
		}
		cell=row.getCell(1);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setName(getCellValue(cell));
		}else{
			throw new IllegalArgumentException(error+"第2列(姓名)必须填写！");
		}
		cell=row.getCell(2);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setMobile(getCellValue(cell));
		}else{
			throw new IllegalArgumentException(error+"第3列(移动电话)必须填写！");
		}
		cell=row.getCell(3);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			// The value is trimmed, then "男" maps to 1 and "女" to 2. Any other text is an error,
			// and a blank cell leaves sex unset.
			String sex=getCellValue(cell).trim();
			if("男".equals(sex)){
				bookList.setSex(1);
			}else if("女".equals(sex)){
				bookList.setSex(2);
			}else{
				throw new IllegalArgumentException(error+"没有找到对应的性别："+sex+" ，请确认输入是否正确！");
			}
		}
		cell=row.getCell(4);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			try{
				// Any failure converting with pattern yyyy-MM-dd is rethrown as a row-specific
				// format error.
				bookList.setBirthDate(DateAndTimeUtil.convertStringToDate("yyyy-MM-dd", getCellValue(cell)));
			}catch(Exception e){
				throw new IllegalArgumentException(error+"第5列(出生日期)日期格式不正确，格式范例：2011-9-15");
			}
		}
		cell=row.getCell(5);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setTel(getCellValue(cell));
		}
		cell=row.getCell(6);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setEmailg(getCellValue(cell));
		}
		cell=row.getCell(7);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setEmailp(getCellValue(cell));
		}
		cell=row.getCell(8);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setEnglishName(getCellValue(cell));
		}
		cell=row.getCell(9);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setEmpCode(getCellValue(cell));
		}
		cell=row.getCell(10);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setIdentityCard(getCellValue(cell));
		}
		cell=row.getCell(11);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setOrgan(getCellValue(cell));
		}
		cell=row.getCell(12);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setDepartment(getCellValue(cell));
		}
		cell=row.getCell(13);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setPost(getCellValue(cell));
		}
		cell=row.getCell(14);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setDuty(getCellValue(cell));
		}
		cell=row.getCell(15);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setQq(getCellValue(cell));
		}
		cell=row.getCell(16);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setFax(getCellValue(cell));
		}
		cell=row.getCell(17);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			try{
				// A numeric cell such as 3.0 already arrives as "3" from getCellValue, so it
				// parses; text with non-digits raises the row error.
				bookList.setSort(Integer.parseInt(getCellValue(cell)));
			}catch(Exception e){
				throw new IllegalArgumentException(error+"第18列(排序号)只能输入数字！");
			}
			
		}
		cell=row.getCell(18);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setHomeAddress(getCellValue(cell));
		}
		cell=row.getCell(19);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setNativePlace(getCellValue(cell));
		}
		cell=row.getCell(20);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setBirthPlace(getCellValue(cell));
		}
		cell=row.getCell(21);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setNowAddress(getCellValue(cell));
		}
		cell=row.getCell(22);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setSpecialty(getCellValue(cell));
		}
		cell=row.getCell(23);
		if(cell!=null&&WordUtil.isNotEmpty(getCellValue(cell))){
			bookList.setMsn(getCellValue(cell));
		}
		// Every imported contact is marked as in use.
		bookList.setIsDroped(BookList.IS_USE);//默认为使用
		return bookList;
	}
	public String updateColumns() {
		
		// Unlike add and edit, which get only the columns in use, this loads every column so each
		// one can be switched on or off.
		putToRequest("columnsList", getBookListService().getAllBookListColumns());
		return "success";
	}

	public String updateColumnsing() {

		this.addActionMessage(bookListService.updateBookListColumns(columnsList));
		// Returns the "updateColumns" result name instead of a redirect.
		return "updateColumns";
	}

	/**
	 * <b>功能描述：</b> 联系人选取<br>
	 */
	public String selectsMain() {
		
		// The contact picker reuses main and list, so it gets the same result names and request
		// attributes.
		return main();
	}

	public String selectsList() {
		
		return list();
	}
	
	public String selectBookLists() {
		
		return "success";
	}

	/**
	 * updateColumns goes through this getter rather than the field; both return the same service.
	 */
	public BookListService getBookListService() {
		return bookListService;
	}

	public void setBookListService(BookListService bookListService) {
		this.bookListService = bookListService;
	}

	public GroupService getGroupService() {
		return groupService;
	}

	public void setGroupService(GroupService groupService) {
		this.groupService = groupService;
	}

	public BookGroup getBookGroup() {
		return bookGroup;
	}

	public void setBookGroup(BookGroup bookGroup) {
		this.bookGroup = bookGroup;
	}

	public BookList getBookList() {
		return bookList;
	}

	public void setBookList(BookList bookList) {
		this.bookList = bookList;
	}

	public Columns getColumns() {
		return columns;
	}

	public void setColumns(Columns columns) {
		this.columns = columns;
	}

	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}

	public List<Columns> getColumnsList() {
		return columnsList;
	}

	public void setColumnsList(List<Columns> columnsList) {
		this.columnsList = columnsList;
	}

	public UpLoadedFiles getUpLoadFiles() {
		return upLoadFiles;
	}

	public void setUpLoadFiles(UpLoadedFiles upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}
}
