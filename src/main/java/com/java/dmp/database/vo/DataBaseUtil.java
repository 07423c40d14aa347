package com.java.dmp.database.vo;

/**
 * One node of a database's table/column tree: level "1" the root, "2" a table, "3" a column;
 * superiorId is the id of the node above. Nodes are equal when their ids are, so a copy of a node
 * stands for it when the tree is built.
 */
public class DataBaseUtil {

	private String id;
	private String name;
	private String level;
	private String superiorId;
	private DataBaseUtil parent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getSuperiorId() {
		return superiorId;
	}

	public void setSuperiorId(String superiorId) {
		this.superiorId = superiorId;
	}

	public DataBaseUtil getParent() {
		return parent;
	}

	public void setParent(DataBaseUtil parent) {
		this.parent = parent;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DataBaseUtil)) {
			return false;
		}
		String other = ((DataBaseUtil) obj).id;
		return id == null ? other == null : id.equals(other);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
