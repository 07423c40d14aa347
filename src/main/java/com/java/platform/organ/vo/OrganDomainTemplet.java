/*
 * JPA entity for an organ rights template in SYS_ORGAN_DOMAIN_TEMPLET: a name, the organ level it
 * applies to and a set of Domain entries. The id comes from the system-uuid generator and fits in
 * 39 characters. The domain set is the inverse side of a many-to-many, so join rows are written
 * only when the Domain side changes.
 */
package com.java.platform.organ.vo;

import com.java.platform.role.vo.Domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 机构权限模板
 * 实体类
 * 对应数据库表名：SYS_ORGAN_DOMAIN_TEMPLET
 * A named set of domains that can be given to organs at once.
 */
@Entity
@Table(name = "SYS_ORGAN_DOMAIN_TEMPLET")
public class OrganDomainTemplet implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String			templetId;

	private String			templetName;		//模板名称

	/**
	 * Primitive and not null: a templet saved without a level is stored with level 0.
	 */
	private int				templetOrganLevel;	//适用的机构级别

	/**
	 * Starts empty, so a new templet has no domains until Domain entries point at it. With no
	 * cascade, saving a templet neither saves nor removes any Domain row.
	 */
	private Set<Domain>		templetDetail		= new HashSet<Domain>();

	public OrganDomainTemplet() {}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "templet_id", length = 39, nullable = false)
	public String getTempletId() {
		return templetId;
	}

	public void setTempletId(String templetId) {
		this.templetId = templetId;
	}

	@Column(name = "templet_name", length = 100)
	public String getTempletName() {
		return templetName;
	}

	public void setTempletName(String templetName) {
		this.templetName = templetName;
	}

	@Column(name = "templet_organ_level", nullable = false)
	public int getTempletOrganLevel() {
		return templetOrganLevel;
	}

	public void setTempletOrganLevel(int templetOrganLevel) {
		this.templetOrganLevel = templetOrganLevel;
	}

	/**
	 * The templet's domains. Domain.getTemplets() owns the links (sys_organ_domain_templet_show),
	 * so saving a templet from its form keeps its domains.
	 */
	@ManyToMany(mappedBy = "templets", fetch = FetchType.LAZY)
	public Set<Domain> getTempletDetail() {
		return templetDetail;
	}

	public void setTempletDetail(Set<Domain> templetDetail) {
		this.templetDetail = templetDetail;
	}
}
