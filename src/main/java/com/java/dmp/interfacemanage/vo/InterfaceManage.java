/*
 * Maps one row of DMP_INTERFACE_MANAGE, which pairs an interface name with an on/off status. The
 * status is stored as text, not a number.
 */
package com.java.dmp.interfacemanage.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 接口: a web service interface of the program and its running status ("1" on, "0" off).
 * 对应数据库表名：DMP_INTERFACE_MANAGE
 */
@Entity
@Table(name = "DMP_INTERFACE_MANAGE")
public class InterfaceManage {

	private String id;
	private String interFaceName;	//接口名称
	/**
	 * The status is compared as a string of up to 2 characters, so "1" and 1 differ, and null
	 * means neither on nor off.
	 */
	private String status;			//运行状态：1开启 0关闭

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "id", length = 39)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "interFaceName", length = 100)
	public String getInterFaceName() {
		return interFaceName;
	}

	public void setInterFaceName(String interFaceName) {
		this.interFaceName = interFaceName;
	}

	@Column(name = "status", length = 2)
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
