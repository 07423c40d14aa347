/*
 * Web action for SMS messages. Request parameters are bound into the fields through the setters,
 * and most action methods hand them to messagesService. Each returns a result name: "success", a
 * named view, "json" after setOutData, or a redirect to another action such as list. Pages read
 * results from request attributes set with putToRequest, or from the fields through the getters.
 * Besides sending, listing and deleting messages, it reads uploaded number files, configures
 * per-organ sending limits and user signatures, and manages SMS API accounts with a live balance
 * lookup.
 */
package com.java.addressbook.messages.action;

import com.java.addressbook.messages.service.MessagesService;
import com.java.addressbook.messages.vo.InfomationCentre;
import com.java.addressbook.messages.vo.Messages;
import com.java.addressbook.messages.vo.OrganMessageNum;
import com.java.addressbook.messages.vo.SmsApi;
import com.java.addressbook.messages.vo.UserSign;
import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.organ.vo.Organ;
import com.java.platform.util.WebUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;

public class MessagesAction extends Action {
	private static final long serialVersionUID = -2958181389394796850L;
	/**
	 * Injected through setMessagesService; every data operation in this action goes through it.
	 */
	private MessagesService messagesService;
	/**  消息实体类  */
	private Messages messages;
	/**  信息中心实体类  */
	private InfomationCentre infomationCentre;
	/**  通信项ID  */
	private String receiverIds;
	/**  通信项名字  */
	private String receiverNames;
	/**  新建接收对象   */
	private String newBookLists;
	/**  接收人手机号  */
	private String receiverMobiles;
	/**  删除消息对象的ids  */
	private String deleteIds;
	/**  批量导入通信录文件路径  */
	private String path;
	/**  上传的文件 ,导入设备信息使用 */
	private UpLoadedFiles upLoadFiles;
	/** 机构发送信息配置 */
	private List<OrganMessageNum> organMessagesNumList;
	/**  用户签名   */
	private UserSign userSign;
	/**  接收人手机号  */
	private String mobile;
	/** smsAPI */
	private SmsApi smsApi;
	
	/**
	 * 查询消息列表
	 */
	public String list() {
		// The table id "messagesList" given to PageSortModel is also the request key for the
		// result, so paging and sorting state match the list the page renders.
		PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(),"messagesList");
		this.putToRequest("messagesList", messagesService.getMessageListPageList(pageSortModel, messages, mobile));
		return "success";
	}

	/**
	 * 跳转发送函消息页面
	 */
	public String send() {
		//查询已发送短信条数
		this.putToRequest("count", messagesService.getSendedCountMessages());
		//查询用户允许发送短信总数
		this.putToRequest("total", messagesService.getCurrentOrganMessageTotal());
		//查询用户签名
		userSign = messagesService.getUserSign();
		return "success";
	}
	
	/**
	 * 消息转发
	 * @return
	 */
	public String replay(){
		// When a centre entry was bound, only its id is used: the object is replaced by the stored
		// entry so the send form shows persisted data.
		if (infomationCentre!=null) {
			infomationCentre = messagesService.get(infomationCentre.getInformationCentreId(), InfomationCentre.class);
		}
		//查询已发送短信条数
		this.putToRequest("count", messagesService.getSendedCountMessages());
		//查询用户允许发送短信总数
		this.putToRequest("total", messagesService.getCurrentOrganMessageTotal());
		//查询用户签名
		userSign = messagesService.getUserSign();
		// Reuses the "send" view and fills the same count, total and userSign values that send()
		// prepares.
		return "send" ;
	}
	
	/**
	 * 保存消息数据
	 */
	public String sending(){
		// messages must be bound or this line throws. The save result text is shown as an action
		// message.
		addActionMessage(messagesService.saveMessage(messages, infomationCentre, receiverMobiles));
		// A null getMessages() value redirects to the message list; any other value redirects to
		// the received-message list.
		if (messages.getMessages()==null) {
			return this.redirectActionResult("list");
		} 
		return this.redirectActionResult("receiveList");
	}
	
	/**
	 * 查询消息回复列表
	 */
	public String replyDetail(){
		//从信息中心获取回复信息 
		try {
			// Pulls replies from the message centre before listing. Any of the four failures adds
			// its text as an action message and the listing below still runs.
			messagesService.saveReplySms();
		} catch (HttpException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} catch (IOException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} catch (ParserConfigurationException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} catch (SAXException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} 
		PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(),"messagesList");
		// Filters replies by the bound messages object and mobile.
		this.putToRequest("messagesList", messagesService.getReplyMessagelistById(pageSortModel, messages, mobile));
		return "success";
	}
	
	/**
	 * 查询消息回复列表
	 */
	public String replySmsList(){
		//从信息中心获取回复信息 
		try {
			messagesService.saveReplySms();
		} catch (HttpException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} catch (IOException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} catch (ParserConfigurationException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} catch (SAXException e) {
			addActionMessage("错误信息为：" + e.getMessage());
		} 
		PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(),"messagesList");
		// Same refresh as replyDetail, but the listing is not filtered by mobile.
		this.putToRequest("messagesList", messagesService.getReplyMessagelist(pageSortModel, messages));
		return "success";
	}
	
	/**
	 * 查询接收消息列表
	 */
	public String receiveList(){
		// Paging state and the request attribute share the key "infomationCentreList".
		PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(),"infomationCentreList");
		this.putToRequest("infomationCentreList", messagesService.getReceiveMessageListPageList(pageSortModel, infomationCentre));
		return "success";
	}
	
	
	/**
	 * 进入到上传文件页面
	 * @return
	 */
	public String uploadAttachment(){
		if(this.upLoadFiles != null){
			// Each uploaded file overwrites filePath, so with several uploads the page sees only
			// the last save path.
			for (UploadFile uploadFile : (List<UploadFile>) (List) upLoadFiles.getUpLoadFiles()) {
				this.putToRequest("filePath", uploadFile.getSavePath());
			}
		}
		return "success";
	}

	/**
	 * 消息发布
	 * @return
	 */
	public String distribute(){
		return "success";
	}
	/**
	 * 消息批量导入
	 * @return
	 * @throws IOException 
	 */
	public String distributing() throws FileNotFoundException, IOException{
		// Both a missing upload set and a missing "file" entry redirect to the list with the same
		// failure text.
		if(this.upLoadFiles == null){
			addActionMessage("文件上传失败");
			return this.redirectActionResult("list");
		}
		UploadFile uploadFile = this.upLoadFiles.getUploadFile("file");
		if(uploadFile == null){
			addActionMessage("文件上传失败");
			return this.redirectActionResult("list");
		}
		// Passed to the service to collect failed rows; this method does not read it afterwards.
		List<Messages> failed = new ArrayList<Messages>();
		String info = messagesService.saveMessagesBatch(uploadFile,messages,failed);
		// Any non-empty text from the service is shown as is; only an empty or null result yields
		// the generic import-success message.
		if(StringUtils.isNotEmpty(info)){
			this.addActionMessage(info);
		}else{
			this.addActionMessage("导入成功");
		}
		return this.redirectActionResult("list");
	}

	/**
	 * 删除消息数据
	 * @return
	 */
	public String delete(){
		this.addActionMessage(messagesService.deleteMessageList(deleteIds));
		return this.redirectActionResult("list");
	}

	
	/**
	 * 查看消息明细
	 */
	public String detail(){
		// messages must be bound with an id; the bound object is replaced by the stored row.
		this.messages = messagesService.get(messages.getMessagesId(), Messages.class);
		return "success";
	}
	
	/**
	 * 读取通信文件中的通信项
	 * @return
	 * @throws IOException
	 */
	public String readMobileFile() throws IOException {
		// path is resolved relative to the web root by plain string concatenation, so it must
		// begin with a separator to land inside the root.
		String realPath = WebUtil.getRealPath();
		File mobileFile = new File(realPath + path);
		// Both paths are made canonical, which resolves ".." segments and symbolic links, and the
		// file must lie under the web root or FileNotFoundException is thrown with the requested
		// path. When realPath is null the base is the canonical form of an empty path, the working
		// directory.
		if (!isInsideFolder(new File(realPath == null ? "" : realPath), mobileFile)) {
			throw new FileNotFoundException(path);
		}
		FileInputStream inputstream = new FileInputStream(mobileFile);
		// The file is read into memory and decoded with the platform default charset, since no
		// charset is given to the reader.
		byte[] buffer = new byte[inputstream.available()];
		inputstream.read(buffer);
		ByteArrayInputStream byteInputStream = new ByteArrayInputStream(buffer);
		InputStreamReader inputReader = new InputStreamReader(byteInputStream);
		BufferedReader bufferReader = new BufferedReader(inputReader);
		StringBuilder sb = new StringBuilder();
		String line = bufferReader.readLine();
		Set<String> mobiles = new HashSet<String>();
		// 读到第一个空行为止，去重
		while (line != null && !"".equals(line.trim())) {
			mobiles.add(line);
			line = bufferReader.readLine();
		}
		// Every number is followed by a comma: lines "138", "139", "138", "" give "138,139," in
		// some order, and an empty file gives "".
		for (String mobile : mobiles) {
			sb.append(mobile);
			sb.append(",");
		}
		inputstream.close();
		Map<String,Object> outMap = new HashMap<String,Object>();
		outMap.put("msg", String.valueOf(sb));
		this.setOutData(outMap);
		return "json";
	}
	
	/**
	 * Appending the separator to the base stops a sibling directory that shares the prefix from
	 * passing. With base /web, /web/a.txt is inside but /webapp/a.txt is not, and the base itself
	 * never counts as inside.
	 */
	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}

	/**
	 * 机构发送信息进行配置
	 * @return
	 */
	public String configOrganMessageNum(){
		// The organ is loaded again by the current user's organ id so the page gets the stored
		// record.
		Organ currentOrgan = GlobalSysInfo.getCurrentUser().getOrgan();
		super.putToRequest("organ", messagesService.get(currentOrgan.getOrganId(), Organ.class));
		organMessagesNumList = messagesService.getOrganMessagesNumList();
		Map<Object,OrganMessageNum> map = new HashMap<Object,OrganMessageNum>();
		// Configurations are keyed by their organ object; if two share an equal organ, the later
		// one replaces the earlier.
		for (OrganMessageNum organMessageNum : organMessagesNumList) {
			map.put(organMessageNum.getOrgan(),organMessageNum);
		}
		super.putToRequest("organNuMap", map);
		return "success";
	}
	
	/**
	 * 机构发送信息进行配置
	 * @return
	 */
	public String configOrganMessageNuming(){
		// Saves the bound list and returns the service text as {"msg": info} through the json
		// result.
		String info = messagesService.saveOrganMessagesNumConfig(organMessagesNumList);
		Map<String,String> map = new HashMap<String,String>();
		map.put("msg", info);
		super.setOutData(map);
		return "json";
	}
	
	/**
	 * 用户签名配置
	 * @return
	 */
	public String configUserSign(){
		// Kept in the field so the page reads it through getUserSign.
		userSign = messagesService.getUserSign();
		return "success";
	}
	
	/**
	 * 用户签名配置
	 * @return
	 */
	public String configUserSigning(){
		// Same json shape as the organ limit save: the service text under "msg".
		String info = messagesService.saveUserSignConfig(userSign);
		Map<String,String> map = new HashMap<String,String>();
		map.put("msg", info);
		super.setOutData(map);
		return "json";
	}
	
	/**
	 * smsApi列表
	 * @return
	 */
	public String smsApiList(){
		// Paging state and the request attribute share the key "smsApiList".
		PageSortModel pageSortModel = new PageSortModel(this.getHttpServletRequest(),"smsApiList");
		this.putToRequest("smsApiList", messagesService.getSmsApiList(pageSortModel,smsApi));
		return "success";
	}
	
	/**
	 * 添加smsApi
	 * @return
	 */
	public String saveSmsApi(){
		// Each write action shows the service text as an action message and then redirects back to
		// the API list.
		addActionMessage(messagesService.saveSmsApi(smsApi));
		return this.redirectActionResult("smsApiList");
	}
	
	/**
	 * 修改smsApi
	 * @return
	 */
	public String updateSmsApi(){
		addActionMessage(messagesService.updateSmsApi(smsApi));
		return this.redirectActionResult("smsApiList");
	}
	
	/**
	 * 进入到添加smsApi
	 * @return
	 */
	public String addSmsApi(){
		return "addSmsApi";
	}
	
	/**
	 * 进入到修改smsApi
	 * @return
	 */
	public String editSmsApi(){
		// smsApi must be bound with an id; the stored record replaces it before the balance
		// lookup.
		smsApi = messagesService.get(smsApi.getSmsApiId(), SmsApi.class);
		// getSmsInfo returns "0" on failure, which parses to 0; any other reply must be a plain
		// integer or parseInt throws NumberFormatException.
		smsApi.setSmsNum(Integer.parseInt(this.getSmsInfo(smsApi.getApiUserName(), smsApi.getApiPassword())));
		return "editSmsApi";
	}
	
	/**
	 * 删除smsApi
	 * @return
	 */
	public String deleteSmsApi(){
		addActionMessage(messagesService.deleteSmsApi(smsApi));
		return this.redirectActionResult("smsApiList");
	}
	
	/**
	 * 判断本机构是否添加短信配置信息
	 * @return
	 */
	public String findOwnOrganByOrganName(){
		// The boolean is wrapped in a one-element list so the json output is an array such as
		// [true].
		boolean bn = messagesService.findOwnOrganByOrganName(smsApi);
		List<Boolean> list = new ArrayList<Boolean>();
		list.add(bn);
		this.setOutData(list);
		return "json";
	}

	/**
	 * 查询余额
	 * @param username
	 * @param password
	 * @return 返回余额
	 */
	public String getSmsInfo(String username,String password) {
		// Returns the balance text from the service. Any of the four failures is printed to
		// standard output and turned into "0", so callers always get a string.
		try {
			return messagesService.getSmsInfo(username,password);
		} catch (HttpException e) {
			System.out.println("错误信息为：" + e.getMessage());
		} catch (IOException e) {
			System.out.println("错误信息为：" + e.getMessage());
		} catch (ParserConfigurationException e) {
			System.out.println("错误信息为：" + e.getMessage());
		} catch (SAXException e) {
			System.out.println("错误信息为：" + e.getMessage());
		} 
		return "0";
	}

	public InfomationCentre getInfomationCentre() {
		return infomationCentre;
	}

	public void setInfomationCentre(InfomationCentre infomationCentre) {
		this.infomationCentre = infomationCentre;
	}

	public MessagesService getMessagesService() {
		return messagesService;
	}

	public void setMessagesService(MessagesService messagesService) {
		this.messagesService = messagesService;
	}

	public Messages getMessages() {
		return messages;
	}

	public void setMessages(Messages messages) {
		this.messages = messages;
	}

	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}

	public String getReceiverNames() {
		return receiverNames;
	}

	public void setReceiverNames(String receiverNames) {
		this.receiverNames = receiverNames;
	}

	public String getReceiverIds() {
		return receiverIds;
	}

	public void setReceiverIds(String receiverIds) {
		this.receiverIds = receiverIds;
	}

	public String getNewBookLists() {
		return newBookLists;
	}

	public void setNewBookLists(String newBookLists) {
		this.newBookLists = newBookLists;
	}

	public String getReceiverMobiles() {
		return receiverMobiles;
	}

	public void setReceiverMobiles(String receiverMobiles) {
		this.receiverMobiles = receiverMobiles;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	public UpLoadedFiles getUpLoadFiles() {
		return upLoadFiles;
	}
	public void setUpLoadFiles(UpLoadedFiles upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}

	public List<OrganMessageNum> getOrganMessagesNumList() {
		return organMessagesNumList;
	}

	public void setOrganMessagesNumList(List<OrganMessageNum> organMessagesNumList) {
		this.organMessagesNumList = organMessagesNumList;
	}

	public UserSign getUserSign() {
		return userSign;
	}

	public void setUserSign(UserSign userSign) {
		this.userSign = userSign;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public SmsApi getSmsApi() {
		return smsApi;
	}

	public void setSmsApi(SmsApi smsApi) {
		this.smsApi = smsApi;
	}
	
}
