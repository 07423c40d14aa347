/*
 * Maps one notice row of SYS_PLACARD to an object through Hibernate. The mapping annotations sit
 * on the getters, so Hibernate reads and writes each column through the getter and setter pair,
 * and the field names play no part. The issuing user is a lazy many-to-one reference that is
 * loaded on first access, while the session is still open.
 */
package com.java.platform.placard.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.user.vo.User;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 公告
 * 实体类
 * 对应数据库表名：SYS_PLACARD
 * Only enabled notices (isUse ONUSE) are shown on the home page.
 */
@Entity
@Table(name = "SYS_PLACARD")
public class Placard extends BaseDomain {

	private static final long	serialVersionUID	= 1L;

	/** 启用 */
	public static final Integer	ONUSE	= 1;

	/** 停用 */
	public static final Integer	NOUSE	= 0;

	private String	placardId;

	private String	content;		//公告内容

	private String	placardType;	//公告类型

	private int		sort;

	private Integer	isUse;			//是否启用

	private User	issuePerson;	//发布人

	public Placard() {}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "placard_id", length = 39, nullable = false)
	public String getPlacardId() {
		return placardId;
	}

	public void setPlacardId(String placardId) {
		this.placardId = placardId;
	}

	@Column(name = "content", length = 4000)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "placard_type", length = 50)
	public String getPlacardType() {
		return placardType;
	}

	public void setPlacardType(String placardType) {
		this.placardType = placardType;
	}

	/**
	 * This is a primitive int, so a notice whose sort is never set is written as 0, which
	 * satisfies the not-null column.
	 */
	@Column(name = "sort", nullable = false)
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * Stored as a nullable Integer, so a notice never given a state holds null and equals neither
	 * ONUSE (1) nor NOUSE (0). Compare it with equals, since both sides are Integer objects.
	 */
	@Column(name = "is_use")
	public Integer getIsUse() {
		return isUse;
	}

	public void setIsUse(Integer isUse) {
		this.isUse = isUse;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "issue_person_id")
	public User getIssuePerson() {
		return issuePerson;
	}

	public void setIssuePerson(User issuePerson) {
		this.issuePerson = issuePerson;
	}
}
