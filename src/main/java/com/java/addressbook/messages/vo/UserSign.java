/*
 * Maps a user's signature text to a row of t_user_sign, linked to its owning User through the
 * user_id column. Mapping annotations sit on the getters, so Hibernate reads and writes every
 * property through these accessors.
 */
package com.java.addressbook.messages.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.user.vo.User;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A user's signature, put at the end of the messages the user sends.
 */
@Entity
@Table(name = "t_user_sign")
public class UserSign extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String userSignId;
	private User user;
	private String sign;

	/**
	 * The String key is filled in on insert by the generator class named in the strategy, which
	 * also decides its format.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	public String getUserSignId() {
		return userSignId;
	}

	public void setUserSignId(String userSignId) {
		this.userSignId = userSignId;
	}

	/**
	 * Many signatures may point at the same User, and nothing here limits a user to one.
	 */
	@ManyToOne
	@JoinColumn(name = "user_id")
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
