/*
 * Maps the deadline for a user's next password change to SYS_PASSWORD_MANAGE, linking to the user
 * through a lazy many-to-one on user_id. The getters carry the mapping, so Hibernate uses property
 * access.
 */
package com.java.platform.user.vo;

import java.io.Serializable;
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
 * 密码管理：用户下次必须修改密码的最晚时间
 * 实体类
 * 对应数据库表名：SYS_PASSWORD_MANAGE
 */
@Entity
@Table(name = "SYS_PASSWORD_MANAGE")
public class PasswordManage implements Serializable {

	private static final long serialVersionUID = 2967433187615302617L;

	private String passwordManageId;
	private User user;					//用户
	private Date nextMaxModifyTime;		//下次修改密码的最晚时间

	public PasswordManage() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "password_manage_id", length = 39, nullable = false)
	public String getPasswordManageId() {
		return passwordManageId;
	}

	public void setPasswordManageId(String passwordManageId) {
		this.passwordManageId = passwordManageId;
	}

	/**
	 * This is many-to-one, not one-to-one, so the mapping itself lets several rows name the same
	 * user. Keeping one row per user is left to the code that writes them.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "user_id")
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Column(name = "next_max_modify_time")
	public Date getNextMaxModifyTime() {
		return nextMaxModifyTime;
	}

	public void setNextMaxModifyTime(Date nextMaxModifyTime) {
		this.nextMaxModifyTime = nextMaxModifyTime;
	}
}
