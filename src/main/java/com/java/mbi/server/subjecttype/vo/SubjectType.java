/*
 * Stores a node of the subject tree: a name, description, layer code and sort value. It has two
 * many-to-one links, one to its parent node through parentId and one to a DataBaseTypeDetail.
 * MeasureValueGroup rows point to a subject through subjectTypeId.
 */
package com.java.mbi.server.subjecttype.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import org.hibernate.annotations.GenericGenerator;

/**
 * 主题分类: a node of the subject tree. layer is the parent's layer times 100 plus the child's number,
 * so a node's layer starts with each ancestor's.
 */
@Entity
@Table(name = "MBI_SUBJECT_TYPE")
public class SubjectType implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String subjectTypeId;
	private String subjectTypeName;
	private String description;
	/**
	 * Under the layer rule, a parent "1" has children "101" and "102", and a child of "102"
	 * becomes "10201". Because the code is stored as a string, a prefix match on it selects a
	 * subtree. That holds only while each child number stays below 100, so that every level takes
	 * two digits.
	 */
	private String layer;
	/**
	 * A BigDecimal, so sort values need not be whole numbers.
	 */
	private BigDecimal sort;
	/**
	 * Self-reference through parentId; the layer string must agree with this chain for prefix
	 * matching to hold.
	 */
	@ManyToOne
	@JoinColumn(name = "parentId")
	private SubjectType parent;
	/**
	 * Join column dataBaseTypeDetailId, linking the subject to one database configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "dataBaseTypeDetailId")
	private DataBaseTypeDetail dataBaseTypeDetail;

	public String getSubjectTypeId() { return subjectTypeId; }
	public void setSubjectTypeId(String subjectTypeId) { this.subjectTypeId = subjectTypeId; }
	public String getSubjectTypeName() { return subjectTypeName; }
	public void setSubjectTypeName(String subjectTypeName) { this.subjectTypeName = subjectTypeName; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getLayer() { return layer; }
	public void setLayer(String layer) { this.layer = layer; }
	public BigDecimal getSort() { return sort; }
	public void setSort(BigDecimal sort) { this.sort = sort; }
	public SubjectType getParent() { return parent; }
	public void setParent(SubjectType parent) { this.parent = parent; }
	public DataBaseTypeDetail getDataBaseTypeDetail() { return dataBaseTypeDetail; }
	public void setDataBaseTypeDetail(DataBaseTypeDetail dataBaseTypeDetail) { this.dataBaseTypeDetail = dataBaseTypeDetail; }
}
