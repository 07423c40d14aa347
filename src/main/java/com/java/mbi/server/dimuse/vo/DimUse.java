/*
 * Binds a measure group to a dimension. The row names a fact table and its foreign-key column, and
 * it points to a Dim, a DimStruct level and a MeasureValueGroup through three join columns.
 */
package com.java.mbi.server.dimuse.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.java.mbi.server.dimandstruct.vo.Dim;
import com.java.mbi.server.dimandstruct.vo.DimStruct;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValueGroup;
import org.hibernate.annotations.GenericGenerator;

/**
 * 维度用法: a measure group's fact table joined by a foreign key to a dimension structure.
 */
@Entity
@Table(name = "MBI_DIM_USE")
public class DimUse implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String dimUseId;
	private String tableName;
	/**
	 * A bare column name inside tableName, stored with no link to a ColumnInfo row.
	 */
	private String foreignKey;
	private String description;
	/**
	 * dim and dimStruct are set independently, so nothing here ensures that dimStruct is a level
	 * of dim.
	 */
	@ManyToOne
	@JoinColumn(name = "dimId")
	private Dim dim;
	@ManyToOne
	@JoinColumn(name = "dimStructId")
	private DimStruct dimStruct;
	/**
	 * Join column measureValueGroupId; one group can have many dimension bindings.
	 */
	@ManyToOne
	@JoinColumn(name = "measureValueGroupId")
	private MeasureValueGroup measureValueGroup;

	public String getDimUseId() { return dimUseId; }
	public void setDimUseId(String dimUseId) { this.dimUseId = dimUseId; }
	public String getTableName() { return tableName; }
	public void setTableName(String tableName) { this.tableName = tableName; }
	public String getForeignKey() { return foreignKey; }
	public void setForeignKey(String foreignKey) { this.foreignKey = foreignKey; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public Dim getDim() { return dim; }
	public void setDim(Dim dim) { this.dim = dim; }
	public DimStruct getDimStruct() { return dimStruct; }
	public void setDimStruct(DimStruct dimStruct) { this.dimStruct = dimStruct; }
	public MeasureValueGroup getMeasureValueGroup() { return measureValueGroup; }
	public void setMeasureValueGroup(MeasureValueGroup measureValueGroup) { this.measureValueGroup = measureValueGroup; }
}
