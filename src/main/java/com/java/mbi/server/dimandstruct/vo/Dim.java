/*
 * Maps a dimension to MBI_DIM by name, sort order and description. DimStruct levels and DimUse
 * bindings both refer to it through a dimId column.
 */
package com.java.mbi.server.dimandstruct.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 维度.
 */
@Entity
@Table(name = "MBI_DIM")
public class Dim implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String dimId;
	private String dimName;
	/**
	 * A boxed Integer, so a row may have no sort value at all.
	 */
	private Integer sort;
	private String description;

	public String getDimId() { return dimId; }
	public void setDimId(String dimId) { this.dimId = dimId; }
	public String getDimName() { return dimName; }
	public void setDimName(String dimName) { this.dimName = dimName; }
	public Integer getSort() { return sort; }
	public void setSort(Integer sort) { this.sort = sort; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
