/*
 * Maps one link of a function node to SYS_RESOURCE: its URL, an optional JavaScript function name
 * and a main-resource flag. It holds a lazy many-to-one reference to the owning Domain through the
 * DOMAIN_FK column. The mapping sits on the getters, so Hibernate reads and writes through them.
 */
package com.java.platform.role.vo;

import java.io.Serializable;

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
 * 资源：功能节点（Domain）的链接
 * 实体类
 * 对应数据库表名：SYS_RESOURCE
 * URL is the request path without the context path (e.g. /user/list.action); the resource with
 * IS_MAIN 1 is the one a menu node opens.
 */
@Entity
@Table(name = "SYS_RESOURCE")
public class Resource implements Serializable {

	private static final long serialVersionUID = 5297961394720361856L;

	private String resourceId;
	/**
	 * This is a primitive int, so a resource saved without setting it stores 0, which is not main;
	 * only the value 1 marks the main resource.
	 */
	private int isMain;				//1 主要资源
	private String jsFuction;		//点击时调用的js函数名
	/**
	 * Up to 400 characters. Because it is a path below the context, it carries no host and no
	 * context prefix.
	 */
	private String url;				//链接
	private Domain domain;			//所属功能节点

	public Resource() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "RESOURCE_ID", length = 39, nullable = false)
	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	@Column(name = "IS_MAIN")
	public int getIsMain() {
		return isMain;
	}

	public void setIsMain(int isMain) {
		this.isMain = isMain;
	}

	@Column(name = "JS_FUCTION", length = 200)
	public String getJsFuction() {
		return jsFuction;
	}

	public void setJsFuction(String jsFuction) {
		this.jsFuction = jsFuction;
	}

	@Column(name = "URL", length = 400)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Same column as the key of Domain.resources.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DOMAIN_FK")
	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}
}
