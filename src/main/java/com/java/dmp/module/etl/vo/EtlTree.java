/*
 * Maps one node of DMP_ETL_TREE, which links to its parent node through parentId. There is no
 * children collection, so a node's children are found by querying on their parent.
 */
package com.java.dmp.module.etl.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * ETL树节点: a named node under its parent (none for a root).
 * 对应数据库表名：DMP_ETL_TREE
 */
@Entity
@Table(name = "DMP_ETL_TREE")
public class EtlTree {

	private String id;
	private String treeName;	//节点名称
	/**
	 * A null parent marks a root. Nothing here stops a node from becoming its own ancestor.
	 */
	private EtlTree parent;		//上级节点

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

	@Column(name = "treeName", length = 100)
	public String getTreeName() {
		return treeName;
	}

	public void setTreeName(String treeName) {
		this.treeName = treeName;
	}

	@ManyToOne
	@JoinColumn(name = "parentId")
	public EtlTree getParent() {
		return parent;
	}

	public void setParent(EtlTree parent) {
		this.parent = parent;
	}
}
