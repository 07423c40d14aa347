/*
 * JPA entity for an industry in SYS_INDUSTRY: a display name under a code that the caller assigns
 * and that serves as primary key. No generator is declared, so the code must be set before saving,
 * and each code may appear only once.
 */
package com.java.platform.industry.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 所属行业
 * 实体类
 * 对应数据库表名：SYS_INDUSTRY
 * A fixed list keyed by code, e.g. "1" 行政机关, "2" 企事业单位.
 */
@Entity
@Table(name = "SYS_INDUSTRY")
public class Industry implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String	industryCode;	//行业代码

	private String	industryName;	//行业名称

	public Industry() {}

	@Id
	@Column(name = "industry_code", length = 39, nullable = false)
	public String getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	@Column(name = "industry_name", length = 100)
	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}
}
