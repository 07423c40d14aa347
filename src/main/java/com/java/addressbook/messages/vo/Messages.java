package com.java.addressbook.messages.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.organ.vo.Organ;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * Messages数据对象
 */
@Entity
@Table(name = "t_messages")
public class Messages extends BaseDomain implements Serializable 
{
	/**
	 * Fixed serialVersionUID keeps serialized instances readable after recompiling; change it only
	 * when the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = -2395368282529560681L;	
	/**即时*/
	public static final Integer NOW = 1;
	/**定时*/
	public static final Integer AFTER = 2;
	/**答复*/
	public static final Integer REPLY = 3;
	/**是否删除未放弃*/
	public static final Integer IS_DROPED = 0;
	/**是否删除已放弃*/
	public static final Integer IS_USE = 1;
	/********************************数据映射Field********************************/
	/**短信id*/
	private String messagesId;	
	/**答复短信*/
	private Messages messages;
	/**答复短信列表*/
	private Set<Messages> messageSet = new HashSet<Messages>();
	/**短信内容*/
	private String content;
	/**短信类型*/
	private Integer sendType;
	/**发送时间*/
	private Date sendTime;
	/**短信信息中心*/
	private Set<InfomationCentre> informationCentres = new HashSet<InfomationCentre>(0);
	/**是否删除*/
	private Integer isDroped;
	/**回复号码*/
	private String replayMobile;
	/**用户所属机构*/
	private Organ replayOrgan;
	/********************************数据映射Method********************************/
	/**
	 * 获取回复短信发送人机构
	 * @return Organ
	 */
	@ManyToOne
	@JoinColumn(name = "replay_organ_id")
	public Organ getReplayOrgan() {
		return replayOrgan;
	}
	/**
	 * 设置回复短信发送人机构
	 * @return void
	 */
	public void setReplayOrgan(Organ replayOrgan) {
		this.replayOrgan = replayOrgan;
	}
	/**
	 * 获取回复号码
	 * @return String
	 */
	public String getReplayMobile() {
		return replayMobile;
	}
	/**
	 * 设置回复号码
	 * @return void
	 */
	public void setReplayMobile(String replayMobile) 
	{
		this.replayMobile = replayMobile;
	}
	
	/**
	 * 获取答复短信
	 * @return Messages
	 */
	@ManyToOne
	@JoinColumn(name = "parent_id")
	public Messages getMessages() 
	{
		// Points to another Messages, so together with messageSet one message can link to another
		// and hold a set of them.
		return messages;
	}
	
	/**
	 * 设置答复短信
	 * @return void
	 */
	public void setMessages(Messages messages) {
		this.messages = messages;
	}
	
	/**
	 * 获取答复短信列表
	 * @return Set<Messages>
	 */
	@OneToMany(mappedBy = "messages")
	public Set<Messages> getMessageSet() {
		// Starts as an empty set, so this is non-null unless null was passed to setMessageSet.
		return messageSet;
	}
	/**
	 * 设置答复短信列表
	 * @return void
	 */
	public void setMessageSet(Set<Messages> messageSet) {
		// Replaces the whole set, and the old set is dropped rather than merged. Set membership
		// uses the equals and hashCode that Messages inherits.
		this.messageSet = messageSet;
	}
	/**
	 * 获取短信id
	 * @return String
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	public String getMessagesId() {
		return messagesId;
	}
	/**
	 * 设置短信id
	 * @return void
	 */
	public void setMessagesId(String messagesId) 
	{
		this.messagesId = messagesId;
	}
	/**
	 * 获取短信内容
	 * @return String
	 */
	public String getContent() {
		return content;
	}
	/**
	 * 设置短信内容
	 * @return void
	 */
	public void setContent(String content) 
	{
		this.content = content;
	}
	/**
	 * 获取短信类型
	 * @return Integer
	 */
	public Integer getSendType() {
		// NOW, AFTER and REPLY are Integer objects, so compare with equals, not ==.
		return sendType;
	}
	/**
	 * 设置短信类型
	 * @return void
	 */
	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}
	/**
	 * 获取发送时间
	 * @return Date
	 */
	public Date getSendTime() {
		return sendTime;
	}
	/**
	 * 设置发送时间
	 * @return void
	 */
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	/**
	 * 获取短信信息中心对象
	 * @return Set<InfomationCentre>
	 */
	@OneToMany(mappedBy = "messages")
	public Set<InfomationCentre> getInformationCentres() {
		// Starts as an empty set with initial capacity 0, so this is non-null unless null was
		// passed to setInformationCentres.
		return informationCentres;
	}
	/**
	 * 设置短信信息中心对象
	 * @return void
	 */
	public void setInformationCentres(Set<InfomationCentre> informationCentres) 
	{
		this.informationCentres = informationCentres;
	}
	/**
	 * 获取是否删除
	 * @return Integer
	 */
	public Integer getIsDroped() {
		// Compare with IS_DROPED or IS_USE using equals, since both sides are Integer objects that
		// may be null.
		return isDroped;
	}
	/**
	 * 设置是否删除
	 * @return void
	 */
	public void setIsDroped(Integer isDroped) 
	{
		this.isDroped = isDroped;
	}
	
	
}
