/*
 * Holds one tree node: an id, a display name and a link to its parent node, so calling getParent
 * repeatedly walks upward. Equality looks only at the id.
 */
package com.java.dynamic.dto;

public class TreeDto {

	
	private String currentId;
	
	private TreeDto parent;
	
	private String currentName;

	
	public String getCurrentId() {
		return currentId;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}

	public TreeDto getParent() {
		return parent;
	}

	public void setParent(TreeDto parent) {
		this.parent = parent;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof TreeDto)) {
			return false;
		}
		String id = ((TreeDto)obj).getCurrentId();
		// The id comparison handles null: a node with a null id equals only another node with a
		// null id. Parent and name are ignored, so two nodes with the same id but different names
		// are equal.
		if(id == null ? getCurrentId() == null : id.equals(getCurrentId())) {
			return true;
		}
		return false;
	}
}
