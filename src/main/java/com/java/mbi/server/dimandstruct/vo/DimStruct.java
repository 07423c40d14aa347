/*
 * Stores one level of a dimension as a self-referencing tree. Each row points to its Dim through
 * dimId and to its parent level through parentId. It also names the table and attribute column
 * (code and display name) that the level draws from, plus a sort code and sort rule.
 */
package com.java.mbi.server.dimandstruct.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 维度结构: one level (table and attribute column) of a dimension; isRootType "1" marks the root.
 */
@Entity
@Table(name = "MBI_DIM_STRUCT")
public class DimStruct implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String dimStructId;
	private String sortCode;
	private String sortRule;
	private String tableName;
	private String attributeCode;
	private String attributeName;
	private Integer sort;
	/**
	 * A string flag, not a boolean, so callers compare it with "1". No other value is interpreted
	 * in this class.
	 */
	private String isRootType;
	/**
	 * Join column dimId; many levels can belong to one dimension.
	 */
	@ManyToOne
	@JoinColumn(name = "dimId")
	private Dim dim;
	/**
	 * Self-reference through parentId. The mapping enforces neither a single root per dimension
	 * nor an acyclic chain, so the code that sets parents must keep both.
	 */
	@ManyToOne
	@JoinColumn(name = "parentId")
	private DimStruct parent;

	public String getDimStructId() { return dimStructId; }
	public void setDimStructId(String dimStructId) { this.dimStructId = dimStructId; }
	public String getSortCode() { return sortCode; }
	public void setSortCode(String sortCode) { this.sortCode = sortCode; }
	public String getSortRule() { return sortRule; }
	public void setSortRule(String sortRule) { this.sortRule = sortRule; }
	public String getTableName() { return tableName; }
	public void setTableName(String tableName) { this.tableName = tableName; }
	public String getAttributeCode() { return attributeCode; }
	public void setAttributeCode(String attributeCode) { this.attributeCode = attributeCode; }
	public String getAttributeName() { return attributeName; }
	public void setAttributeName(String attributeName) { this.attributeName = attributeName; }
	public Integer getSort() { return sort; }
	public void setSort(Integer sort) { this.sort = sort; }
	public String getIsRootType() { return isRootType; }
	public void setIsRootType(String isRootType) { this.isRootType = isRootType; }
	public Dim getDim() { return dim; }
	public void setDim(Dim dim) { this.dim = dim; }
	public DimStruct getParent() { return parent; }
	public void setParent(DimStruct parent) { this.parent = parent; }
}
