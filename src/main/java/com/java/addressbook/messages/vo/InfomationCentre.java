/*
 * JPA entity for table t_information_centre that links one Messages row to one BookList entry,
 * with a status code and a gateway time for that pair. Messages maps its informationCentres set
 * back with mappedBy "messages", so the messages_id column on this table owns the link. The
 * mapping annotations sit on the getters, so JPA reads and writes these entities through their
 * getters and setters rather than the fields.
 */
package com.java.addressbook.messages.vo;

import com.java.addressbook.list.vo.BookList;
import com.java.platform.core.BaseDomain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * InfomationCentre数据对象
 */
@Entity
@Table(name = "t_information_centre")
public class InfomationCentre extends BaseDomain implements Serializable 
{
	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1535896929503078036L;
	/********************************数据映射Field********************************/
	/**信息中心id*/
	private String informationCentreId;	
	/**短信信息*/
	private Messages messages;
	/**用户信息*/
	private BookList addressBookList;
	/**短信状态*/
	private Integer status;
	/**短信信息送达时间*/
	private Date gatewayTime;
	/********************************数据映射Method********************************/
	/**
	 * 获取信息中心id
	 * @return String
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	public String getInformationCentreId() {
		// Null on a new instance; filled on insert by the generator class that the system-uuid
		// annotation names.
		return informationCentreId;
	}
	/**
	 * 设置信息中心id
	 * @return void
	 */
	public void setInformationCentreId(String informationCentreId) 
	{
		this.informationCentreId = informationCentreId;
	}
	/**
	 * 获取短信信息对象
	 * @return Messages
	 */
	@ManyToOne
	@JoinColumn(name = "messages_id")
	public Messages getMessages() {
		// Only this side is written to messages_id, so a link is saved by setting it here; adding
		// to Messages.informationCentres alone stores nothing.
		return messages;
	}
	/**
	 * 设置短信信息对象
	 * @return void
	 */
	public void setMessages(Messages messages) {
		this.messages = messages;
	}
	/**
	 * 获取用户信息对象
	 * @return BookList
	 */
	@ManyToOne
	@JoinColumn(name = "address_book_list_id")
	public BookList getAddressBookList() {
		// Many rows may point to the same BookList entry through address_book_list_id.
		return addressBookList;
	}
	/**
	 * 设置用户信息对象
	 * @return void
	 */
	public void setAddressBookList(BookList addressBookList) {
		this.addressBookList = addressBookList;
	}
	/**
	 * 获取短信状态
	 * @return Integer
	 */
	public Integer getStatus() {
		// Stored as given; no range is checked, and it stays null until set.
		return status;
	}
	/**
	 * 设置短信状态
	 * @return void
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * 获取短信信息送达时间
	 * @return Date
	 */
	public Date getGatewayTime() {
		return gatewayTime;
	}
	/**
	 * 设置短信信息送达时间
	 * @return void
	 */
	public void setGatewayTime(Date gatewayTime) {
		this.gatewayTime = gatewayTime;
	}
				

	
}
