/*
 * Maps one entry of the operation log to SYS_OPERATE_LOG: who acted, from which IP, what was done,
 * of what type and when. Because the mapping is on the getters, each property name follows its
 * getter, so getOperate_time gives the property operate_time. Renaming a getter therefore changes
 * the name that queries must use.
 */
package com.java.platform.syslog.vo;

import com.java.platform.user.vo.User;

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
 * 操作日志
 * 实体类
 * 对应数据库表名：SYS_OPERATE_LOG
 * The property names (user_name, operate_type, operate_time, user) are the ones the log queries
 * use.
 */
@Entity
@Table(name = "SYS_OPERATE_LOG")
public class OperateLog implements Serializable {

	private static final long serialVersionUID = 7316640917410252862L;

	private String log_id;
	/**
	 * Fifty characters hold any textual IPv4 or IPv6 address; the longest IPv6 form is 45
	 * characters.
	 */
	private String login_ip;		//登录IP
	private String operate_name;	//操作内容
	private Date operate_time;		//操作时间
	private String operate_type;	//操作类型
	/**
	 * The user reference and user_name are separate columns, so the row keeps its own name text
	 * beside the lazy foreign key.
	 */
	private User user;				//操作用户
	private String user_name;		//操作人姓名

	public OperateLog() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "log_id", length = 39, nullable = false)
	public String getLog_id() {
		return log_id;
	}

	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}

	@Column(name = "login_ip", length = 50)
	public String getLogin_ip() {
		return login_ip;
	}

	public void setLogin_ip(String login_ip) {
		this.login_ip = login_ip;
	}

	@Column(name = "operate_name", length = 2000)
	public String getOperate_name() {
		return operate_name;
	}

	public void setOperate_name(String operate_name) {
		this.operate_name = operate_name;
	}

	@Column(name = "operate_time")
	public Date getOperate_time() {
		return operate_time;
	}

	public void setOperate_time(Date operate_time) {
		this.operate_time = operate_time;
	}

	@Column(name = "operate_type", length = 50)
	public String getOperate_type() {
		return operate_type;
	}

	public void setOperate_type(String operate_type) {
		this.operate_type = operate_type;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "user_id")
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Column(name = "user_name", length = 100)
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
