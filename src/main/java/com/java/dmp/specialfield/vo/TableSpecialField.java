package com.java.dmp.specialfield.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 特殊字段: an element of TableConfig.tableSpecialFieldSet (linked by its cId column). No job of
 * the program uses it, so it is not in the session factory's classes.
 * 对应数据库表名：DMP_TABLE_SPECIAL_FIELD
 */
@Entity
@Table(name = "DMP_TABLE_SPECIAL_FIELD")
public class TableSpecialField {

	private String id;

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "id", length = 39)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
