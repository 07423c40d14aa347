/*
 * Maps one post row of SYS_POST, with lazy many-to-one links to an organ and a department held as
 * separate foreign keys. The annotations on the getters make Hibernate use property access, so
 * renaming a getter renames the mapped property.
 */
package com.java.platform.post.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;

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
 * 岗位
 * 实体类
 * 对应数据库表名：SYS_POST
 * A post without an organ or a department belongs to every organ or department.
 */
@Entity
@Table(name = "SYS_POST")
public class Post extends BaseDomain {

	private static final long	serialVersionUID	= 1L;

	private String		postId;

	private String		postName;		//岗位名称

	private Organ		organ;			//所属机构

	private Department	department;		//所属部门

	private String		postDuty;		//岗位职责

	public Post() {}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "post_id", length = 39, nullable = false)
	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	@Column(name = "post_name", length = 100)
	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	/**
	 * Both join columns are nullable and are set independently, so nothing in this mapping
	 * requires the department to belong to the organ. The lazy reference is loaded on first access
	 * and needs an open session at that moment.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "department_id")
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	/**
	 * Duty is free text of up to 2000 characters, twenty times the 100 allowed for the post name.
	 */
	@Column(name = "post_duty", length = 2000)
	public String getPostDuty() {
		return postDuty;
	}

	public void setPostDuty(String postDuty) {
		this.postDuty = postDuty;
	}
}
