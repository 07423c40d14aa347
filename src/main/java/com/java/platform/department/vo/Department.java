/*
 * JPA entity for a department in SYS_DEPARTMENT, which takes the creator and modifier columns from
 * BaseDomain. Departments form a tree through the parent self-join, and each belongs to an Organ
 * through organ_id, which Organ maps back as its deparments set. The id comes from the system-uuid
 * generator. Sort and status are non-null primitive columns, so a value that was never set is
 * saved as 0, which for status is the deleted code.
 */
package com.java.platform.department.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.vo.User;

import java.util.Date;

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
 * 部门
 * 实体类
 * 对应数据库表名：SYS_DEPARTMENT
 * status: 3 = the department that stands for its organ itself, 1 = a department, 0 = deleted.
 */
@Entity
@Table(name = "SYS_DEPARTMENT")
public class Department extends BaseDomain {

	private static final long	serialVersionUID	= 1L;

	private String		departmentId;

	private String		departmentName;			//部门名称

	private String		departmentShortName;	//部门简称

	private String		departmentCode;			//部门代码

	private Date		sysRegisterTime;		//登记时间

	/**
	 * Primitive and not null: the column never holds NULL, and an unset order is 0.
	 */
	private int			sort;

	private Department	parent;					//上级部门

	private String		layer;					//层级编码

	private int			status;

	private String		description;			//描述

	private Organ		organ;					//所属机构

	private String		departmentDuty;			//部门职责

	private User		departmentManager;		//部门负责人

	public Department() {}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "department_id", length = 39, nullable = false)
	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	@Column(name = "department_name", length = 100)
	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	@Column(name = "department_short_name", length = 100)
	public String getDepartmentShortName() {
		return departmentShortName;
	}

	public void setDepartmentShortName(String departmentShortName) {
		this.departmentShortName = departmentShortName;
	}

	@Column(name = "department_code", length = 50)
	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	@Column(name = "sys_register_time")
	public Date getSysRegisterTime() {
		return sysRegisterTime;
	}

	public void setSysRegisterTime(Date sysRegisterTime) {
		this.sysRegisterTime = sysRegisterTime;
	}

	@Column(name = "sort", nullable = false)
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * Lazy self-join on parent_id; a null parent leaves the department at the top of its tree.
	 * Reading the parent's fields after the session has closed fails for the lazy proxy.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parent_id")
	public Department getParent() {
		return parent;
	}

	public void setParent(Department parent) {
		this.parent = parent;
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

	/**
	 * The organ's department copies the organ's description, so it takes as much.
	 */
	@Column(name = "description", length = 10000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Owning side of Organ.getDeparments(): only this column links a department to its organ, so
	 * changing the organ's set alone stores nothing.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	@Column(name = "department_duty", length = 2000)
	public String getDepartmentDuty() {
		return departmentDuty;
	}

	public void setDepartmentDuty(String departmentDuty) {
		this.departmentDuty = departmentDuty;
	}

	/**
	 * Lazy link to the manager's user row in department_manager_id; null when no manager is set.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "department_manager_id")
	public User getDepartmentManager() {
		return departmentManager;
	}

	public void setDepartmentManager(User departmentManager) {
		this.departmentManager = departmentManager;
	}
}
