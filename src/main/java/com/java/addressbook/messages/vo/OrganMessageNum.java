/*
 * JPA entity for table t_organ_message_num that stores one Integer message count per row against
 * an Organ. The organ_id join column links each row to its organization. The id is generated on
 * insert, and the other fields hold whatever the caller sets.
 */
package com.java.addressbook.messages.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.organ.vo.Organ;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * OrganMessageNum数据对象
 */
@Entity
@Table(name = "t_organ_message_num")
public class OrganMessageNum extends BaseDomain 
{
	/**
	 * Fixed serialization version kept for compatibility with stored or transferred instances.
	 */
	private static final long serialVersionUID = -7371440944481680228L;	
	/**短信剩余数id*/
	private String organMessageNumId;	
	/**机构名称*/
	private Organ organ;
	/**短信剩余数*/
	private Integer messagesNum;
	/**
	 * 获取剩余数id
	 * @return String
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	public String getOrganMessageNumId() {
		return organMessageNumId;
	}
	/**
	 * 设置剩余数id
	 * @return void
	 */
	public void setOrganMessageNumId(String organMessageNumId) 
	{
		this.organMessageNumId = organMessageNumId;
	}
	/**
	 * 获取机构名称
	 * @return Organ
	 */
	@ManyToOne
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		// Many-to-one, so the mapping itself lets several rows reference the same organ_id.
		return organ;
	}
	/**
	 * 设置机构名称
	 * @return void
	 */
	public void setOrgan(Organ organ) 
	{
		this.organ = organ;
	}
	/**
	 * 获取短信剩余数
	 * @return Integer
	 */
	public Integer getMessagesNum() {
		// Stored as given, with no lower bound checked; null until set.
		return messagesNum;
	}
	/**
	 * 设置短信剩余数
	 * @return void
	 */
	public void setMessagesNum(Integer messagesNum) 
	{
		this.messagesNum = messagesNum;
	}
				

	
}
