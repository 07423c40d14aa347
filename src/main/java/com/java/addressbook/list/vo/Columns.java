/*
 * JPA entity for one configurable contact-list column stored in t_address_book_cols. It records
 * the column it maps (colName, attribute), the label shown on pages (showName), whether it is in
 * use (isUse) and its display order (showPosition).
 */
package com.java.addressbook.list.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_address_book_cols")
public class Columns implements Serializable {

	private static final long serialVersionUID = 3956672670169393269L;
	
	/**
	 * Values stored in isUse: USEING (1) marks a column in use and UN_USE (0) one that is not. The
	 * in-use column query matches only USEING.
	 */
	public static final Integer USEING = 1;
	public static final Integer UN_USE = 0;

	/**
	 * 主键ID表字段
	 */
	private String addressBookColsId; 
	/**
	 * 通信录项字段名称 表字段
	 */
	private String colName; 
	/**
	 * 页面展示名称
	 */
	private String showName; 
	/**
	 * 是否使用
	 */
	private Integer isUse; 
	/**
	 * 属性名
	 */
	private String attribute; 
	/**
	 * 展示的位置
	 */
	private Integer showPosition; 

	public Columns() {
	}
	@Id
	public String getAddressBookColsId() {
		return addressBookColsId;
	}
	public void setAddressBookColsId(String addressBookColsId) {
		this.addressBookColsId = addressBookColsId;
	}
	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public String getShowName() {
		return showName;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public Integer getIsUse() {
		return isUse;
	}
	public void setIsUse(Integer isUse) {
		this.isUse = isUse;
	}
	public String getAttribute() {
		return attribute;
	}
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	public Integer getShowPosition() {
		return showPosition;
	}
	public void setShowPosition(Integer showPosition) {
		this.showPosition = showPosition;
	}

}
