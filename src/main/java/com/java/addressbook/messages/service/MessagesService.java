package com.java.addressbook.messages.service;

import com.java.addressbook.messages.vo.InfomationCentre;
import com.java.addressbook.messages.vo.Messages;
import com.java.addressbook.messages.vo.OrganMessageNum;
import com.java.addressbook.messages.vo.SmsApi;
import com.java.addressbook.messages.vo.UserSign;
import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.service.Service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.HttpException;
import org.xml.sax.SAXException;

/**
 * 短信接口
 * 
 */
public abstract interface MessagesService extends Service 
{
	/**
	 * getSmsInfo and saveReplySms declare HttpException from commons-httpclient plus parser and
	 * SAX exceptions, so callers must handle network failures and malformed XML replies apart from
	 * plain IOException. saveMessagesBatch declares file exceptions because it reads the uploaded
	 * file. getSendedCountMessages, getCurrentOrganMessageTotal, getUserSign and
	 * getOrganMessagesNumList take no argument, so the implementation decides whose data they
	 * return. Save, update and delete methods report their outcome as a returned String, not by
	 * throwing.
	 */
	public abstract void getTest();
	/**
	 * 获取所有者短信列表
	 * @param pageSortModel 分页对象
	 * @return List<Messages>
	 */
	public List<Messages> getMessageListPageList(PageSortModel pageSortModel,Messages messages,String searchType);
	
	/**
	 * 根据短信id获取回复短信列表
	 * @param pageSortModel 分页对象
	 * @return List<Messages>
	 */
	public List<Messages> getReplyMessagelistById(PageSortModel pageSortModel,Messages messages,String id);
	
	/**
	 * 获取短信回复列表
	 * @param pageSortModel 分页对象
	 * @return List<Messages>
	 */
	public List<Messages> getReplyMessagelist(PageSortModel pageSortModel,Messages messages);
	
	/**
	 * 保存信息
	 * @param messages 短信对象
	 * @return String
	 */
	public String saveMessage(Messages messages,InfomationCentre informationCentre,String ids);
	
	/**
	 * 根据短信id删除信息
	 * @param messagesIds 短信id
	 * @return String
	 */
	public String deleteMessageList(String messagesIds);
	
	/**
	 * 接收者短信列表分页查询
	 * @param pageSortModel 分页对象
	 * @param infomationCentre 接收人短信
	 * @return
	 */
	public List<InfomationCentre> getReceiveMessageListPageList(PageSortModel pageSortModel,InfomationCentre infomationCentre);
    
    /**
     * 保存从文件获取的短信
     * @param messages 短信
     * @return
     * @throws IOException 
     * @throws FileNotFoundException 
     */
    public String saveMessagesBatch(UploadFile uploadFile,Messages messages,List<Messages> messagesList) throws FileNotFoundException, IOException;
    
    /**
     * 获取已发短信数量
     * @return Integer
     */
    public Integer getSendedCountMessages();
    
    /**
     * 获取当前机构本月已使用短信数
     * @return Integer
     */
    public Integer getCurrentOrganMessageTotal();
	
    /**
     * 保存本机构发送短信配置
     * @param organMessageNums 短信配置对象
     * @return String
     */
    public String saveOrganMessagesNumConfig(List<OrganMessageNum> organMessageNums);
    
    /**
     * 保存本用户签名配置
     * @param userSign 用户签名
     * @return String
     */
    public String saveUserSignConfig(UserSign userSign);
    
    /**
     * 获取本用户已配置的签名
     * @return UserSign
     */
    public UserSign getUserSign();
    
    /**
     * 获取各机构剩余短信数
     * @return List<OrganMessageNum>
     */
    public List<OrganMessageNum> getOrganMessagesNumList();
    
    /**
     * 获取对接接口列表
     * @param smsApi对象
     * @return
     */
    public List<SmsApi> getSmsApiList(PageSortModel pageSortModel,SmsApi SmsApi);
    
    /**
     * 获取机构对接接口
     * @param organ 机构对象
     * @return
     */
    public SmsApi getSmsApiByOrgan(Organ organ);
    
    /**
     * 根据机构名称查找所属机构
     * @param smsApi
     * @return
     */
    public boolean findOwnOrganByOrganName(SmsApi smsApi);
    
    
    /**
     * 保存接口对接信息
     * @param smsApi 接口对象
     * @return String
     */
    public String saveSmsApi(SmsApi smsApi);
    
    /**
     * 更新接口对接信息
     * @param smsApi 接口对象
     * @return String
     */
    public String updateSmsApi(SmsApi smsApi);
    
    /**
     * 删除接口对接信息
     * @param smsApi 接口对象
     * @return String
     */
    public String deleteSmsApi(SmsApi smsApi);
    
    /**
     * 获取短信接口返回的信息
     */
    public String getSmsInfo(String phone,String content) throws HttpException, IOException, ParserConfigurationException, SAXException;
    
    /**
     * 查询并且保存自动回复短信
     */
	public String saveReplySms() throws HttpException, IOException, ParserConfigurationException, SAXException;
    
}
