/*
 * Maps one gateway account to table t_sms_api, with annotations on the getters. The organ link
 * uses the default eager fetch of ManyToOne, and MessagesServiceImpl keeps at most one account per
 * organ by checking organ names before saving. smsNum is marked Transient, so Hibernate neither
 * writes nor loads it and it stays null until code sets it.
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
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * An organ's account at the SMS gateway. smsNum is the account's balance as the gateway reports it;
 * it is read from the gateway and not stored.
 */
@Entity
@Table(name = "t_sms_api")
public class SmsApi extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the system-uuid generator on its getter; with no Column annotation, default column
	 * naming applies.
	 */
	private String smsApiId;
	private String apiUserName;
	/**
	 * Posted with every gateway call as the pwd parameter, alongside apiUserName as user.
	 */
	private String apiPassword;
	private Organ organ;
	private Integer smsNum;

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	public String getSmsApiId() {
		return smsApiId;
	}

	public void setSmsApiId(String smsApiId) {
		this.smsApiId = smsApiId;
	}

	public String getApiUserName() {
		return apiUserName;
	}

	public void setApiUserName(String apiUserName) {
		this.apiUserName = apiUserName;
	}

	public String getApiPassword() {
		return apiPassword;
	}

	public void setApiPassword(String apiPassword) {
		this.apiPassword = apiPassword;
	}

	/**
	 * Loaded with the account; saveSmsApi and updateSmsApi set it to the Organ found by name.
	 */
	@ManyToOne
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	@Transient
	public Integer getSmsNum() {
		return smsNum;
	}

	public void setSmsNum(Integer smsNum) {
		this.smsNum = smsNum;
	}
}
