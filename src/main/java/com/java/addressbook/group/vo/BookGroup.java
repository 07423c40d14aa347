/*
 * Maps an address-book group to table t_address_book_group as a JPA entity whose mapping
 * annotations sit on the getters, so Hibernate reads and writes its state through the property
 * accessors. The group tree is held by one self-reference: the parent link through column
 * parent_id is the owning side, and the child set is its inverse. Contacts attach the same way
 * through BookList's own group property. The creating organ and department are lazy many-to-one
 * links.
 */
package com.java.addressbook.group.vo;

import com.java.addressbook.list.vo.BookList;
import com.java.platform.core.BaseDomain;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 通讯录分组: a tree of groups (parent addressBookGroup, children addressBookGroups) made by an organ;
 * the contacts of a group are its addressBookLists.
 */
@Entity
@Table(name = "t_address_book_group")
public class BookGroup extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, filled by the system-uuid generator declared on its getter when the group is
	 * first saved and stored in a column of at most 39 characters.
	 */
	private String addressBookGroupId;
	private String name;
	private String description;
	private String layer;
	private Organ createOrgan;
	private Department createDepartment;
	private BookGroup addressBookGroup;
	/**
	 * Initialised empty so children can be added in memory before saving; it is the inverse of
	 * parent_id, so changing only this set does not move a child.
	 */
	private Set<BookGroup> addressBookGroups = new HashSet<BookGroup>();
	private Set<BookList> addressBookLists = new HashSet<BookList>();

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "address_book_group_id", length = 39)
	public String getAddressBookGroupId() {
		return addressBookGroupId;
	}

	public void setAddressBookGroupId(String addressBookGroupId) {
		this.addressBookGroupId = addressBookGroupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	/**
	 * Lazy, so the organ is loaded on first use and needs an open session then; the contact lookup
	 * in MessagesServiceImpl filters on this organ's id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "create_organ_id")
	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "create_department_id")
	public Department getCreateDepartment() {
		return createDepartment;
	}

	public void setCreateDepartment(Department createDepartment) {
		this.createDepartment = createDepartment;
	}

	/** The parent group; null for a top group. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "parent_id")
	public BookGroup getAddressBookGroup() {
		return addressBookGroup;
	}

	public void setAddressBookGroup(BookGroup addressBookGroup) {
		this.addressBookGroup = addressBookGroup;
	}

	/**
	 * Inverse side of getAddressBookGroup with no cascade set, so each child is saved on its own
	 * with its parent set.
	 */
	@OneToMany(mappedBy = "addressBookGroup")
	public Set<BookGroup> getAddressBookGroups() {
		return addressBookGroups;
	}

	public void setAddressBookGroups(Set<BookGroup> addressBookGroups) {
		this.addressBookGroups = addressBookGroups;
	}

	/**
	 * Inverse of BookList's group link; a contact with no group matches every organ in the contact
	 * lookup of MessagesServiceImpl.
	 */
	@OneToMany(mappedBy = "addressBookGroup")
	public Set<BookList> getAddressBookLists() {
		return addressBookLists;
	}

	public void setAddressBookLists(Set<BookList> addressBookLists) {
		this.addressBookLists = addressBookLists;
	}
}
