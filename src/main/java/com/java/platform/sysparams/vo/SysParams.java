/*
 * Maps one key and value pair of SYS_PARAMS. Both are plain strings, so a caller converts a value
 * into a number or flag itself. The mapping sits on the getters, so Hibernate reads and writes
 * through them.
 */
package com.java.platform.sysparams.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统参数
 * 实体类
 * 对应数据库表名：SYS_PARAMS
 * Loaded once at startup into GlobalSysInfo.systemParamMap (key to value), e.g. check_code_use,
 * desktop_show, sidebar_show, secrecy_level_issue.
 */
@Entity
@Table(name = "SYS_PARAMS")
public class SysParams implements Serializable {

	private static final long serialVersionUID = -4191405212297411322L;

	private String paramId;
	private String paramKey;		//参数名
	private String paramValue;		//参数值

	public SysParams() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "param_id", length = 39, nullable = false)
	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	/**
	 * No unique constraint is declared, so two rows may share a key. In a map keyed by it,
	 * whichever row is put last wins.
	 */
	@Column(name = "param_key", length = 100)
	public String getParamKey() {
		return paramKey;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	@Column(name = "param_value", length = 400)
	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
