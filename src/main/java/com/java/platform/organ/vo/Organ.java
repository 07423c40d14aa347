package com.java.platform.organ.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.department.vo.Department;
import com.java.platform.district.vo.District;
import com.java.platform.industry.vo.Industry;
import com.java.platform.role.vo.Domain;
import com.java.platform.user.vo.User;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 组织机构
 * 实体类
 * 对应数据库表名：t_organ
 * The root organ has id "1" and no parent. A child's layer is its parent's layer * 1000 plus its
 * position among the parent's children, so a layer prefix selects a whole subtree.
 */
@Entity
@Table(name = "t_organ")
public class Organ extends BaseDomain {

	private static final long	serialVersionUID	= 1L;

	private String			organId;

	private String			organName;			//机构名称

	private String			organShortName;		//机构简称

	private String			organCode;			//机构代码

	private int				organType;			//机构类型：1保密局，2政府机构，3军工单位，4企业机构，5其它

	private String			organCategory;		//机构类别

	private String			organAddress;		//地址

	private String			phoneAreaCode;		//电话区号

	private User			contactPerson;		//联系人

	private Organ			parent;				//上级机构

	private Set<Organ>		children			= new HashSet<Organ>();

	private String			layer;				//层级编码

	// status > 0: the organ exists; logoutStatus 1: registered, 0: deregistered. The add form
	// need not post them, so a new organ starts registered and active.
	private int				status				= 1;

	private int				logoutStatus		= 1;

	private int				sort;

	private String			description;		//简介

	private District		district;			//所属行政区划

	private District		addressDistrict;	//所在地行政区划

	private Industry		industry;			//所属行业

	private Set<Domain>		domains				= new HashSet<Domain>();

	private Set<Department>	deparments			= new HashSet<Department>();

	public Organ() {}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "organ_id", length = 39, nullable = false)
	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	@Column(name = "organ_name", length = 100)
	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	@Column(name = "organ_short_name", length = 100)
	public String getOrganShortName() {
		return organShortName;
	}

	public void setOrganShortName(String organShortName) {
		this.organShortName = organShortName;
	}

	@Column(name = "organ_code", length = 50)
	public String getOrganCode() {
		return organCode;
	}

	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}

	@Column(name = "organ_type", nullable = false)
	public int getOrganType() {
		return organType;
	}

	public void setOrganType(int organType) {
		this.organType = organType;
	}

	@Column(name = "organ_category", length = 50)
	public String getOrganCategory() {
		return organCategory;
	}

	public void setOrganCategory(String organCategory) {
		this.organCategory = organCategory;
	}

	@Column(name = "organ_address", length = 200)
	public String getOrganAddress() {
		return organAddress;
	}

	public void setOrganAddress(String organAddress) {
		this.organAddress = organAddress;
	}

	@Column(name = "phone_area_code", length = 20)
	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "contact_person_id")
	public User getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(User contactPerson) {
		this.contactPerson = contactPerson;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parent_id")
	public Organ getParent() {
		return parent;
	}

	public void setParent(Organ parent) {
		this.parent = parent;
	}

	@OneToMany(mappedBy = "parent", fetch = FetchType.LAZY)
	public Set<Organ> getChildren() {
		return children;
	}

	public void setChildren(Set<Organ> children) {
		this.children = children;
	}

	@Column(name = "layer", length = 100)
	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	@Column(name = "status", nullable = false)
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "logout_status", nullable = false)
	public int getLogoutStatus() {
		return logoutStatus;
	}

	public void setLogoutStatus(int logoutStatus) {
		this.logoutStatus = logoutStatus;
	}

	@Column(name = "sort", nullable = false)
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * The add page allows up to 10000 characters; the organ's mirror department copies it.
	 */
	@Column(name = "description", length = 10000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// District and industry are loaded with the organ: the logged-in user's organ is kept in the
	// session and its district is read there after its own session has closed.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "district_id")
	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "address_district_id")
	public District getAddressDistrict() {
		return addressDistrict;
	}

	public void setAddressDistrict(District addressDistrict) {
		this.addressDistrict = addressDistrict;
	}

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "industry_id")
	public Industry getIndustry() {
		return industry;
	}

	public void setIndustry(Industry industry) {
		this.industry = industry;
	}

	/**
	 * The organ's domains. Domain.getOrgans() owns the links (SYS_DOMAIN_ORGAN), so only changes
	 * made on the domain side are stored.
	 */
	@ManyToMany(mappedBy = "organs", fetch = FetchType.LAZY)
	public Set<Domain> getDomains() {
		return domains;
	}

	public void setDomains(Set<Domain> domains) {
		this.domains = domains;
	}

	@OneToMany(mappedBy = "organ", fetch = FetchType.LAZY)
	public Set<Department> getDeparments() {
		return deparments;
	}

	public void setDeparments(Set<Department> deparments) {
		this.deparments = deparments;
	}
}
