/*
 * Mapped superclass that gives each entity extending it four audit columns: who created the row
 * and when, and who last changed it and when. The mapping sits on the getters, so JPA reads and
 * writes the values through these properties. The setters only store what they are given; nothing
 * here fills the stamps by itself.
 */
package com.java.platform.core;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import com.java.platform.user.vo.User;

/**
 * Persistent super-class of the entities that the services stamp with who created and last
 * changed them, and when.
 */
@MappedSuperclass
public class BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	private User createPerson;
	private Date createTime;
	private User modifyPerson;
	private Date modifyTime;

	/**
	 * Lazy: only the key in create_person is read with the row, and the User is fetched on first
	 * use, which needs the persistence session still open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "create_person")
	public User getCreatePerson() {
		return createPerson;
	}

	public void setCreatePerson(User createPerson) {
		this.createPerson = createPerson;
	}

	@Column(name = "create_time")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Same lazy join as the creator, on modify_person; it stays null until a caller sets it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "modify_person")
	public User getModifyPerson() {
		return modifyPerson;
	}

	public void setModifyPerson(User modifyPerson) {
		this.modifyPerson = modifyPerson;
	}

	@Column(name = "modify_time")
	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
