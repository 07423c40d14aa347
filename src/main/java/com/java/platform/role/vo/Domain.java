/*
 * Maps one node of a tree of domains onto the SYS_DOMAIN table, with a lazy parent, eagerly loaded
 * children ordered by sort, eagerly loaded resources, and lazy many-to-many links to roles, organs
 * and templets. The mapping annotations sit on the getters, so Hibernate reads and writes state
 * through them rather than through the fields. The helper methods walk the loaded tree in two
 * ways. Downward walks visit descendants in post-order, with leaves before their parent and each
 * node after its own subtree. Upward walks follow parent until it is null. clone copies the
 * children subtree, and equals and hashCode rest on domainId alone.
 */
package com.java.platform.role.vo;

import com.java.platform.organ.vo.Organ;
import com.java.platform.organ.vo.OrganDomainTemplet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NamedQueries;
import org.hibernate.annotations.NamedQuery;

/**
 * The named query findById selects the direct children of the domain whose id is bound to its
 * single positional parameter, ordered by sort.
 */
@Entity
@Table(name = "SYS_DOMAIN")
@Cache(usage=CacheConcurrencyStrategy.READ_ONLY)
@NamedQueries( { @NamedQuery(name = "findById", query = "select t from Domain t"
	+ " where t.parent.domainId=? order by t.sort") })
public class Domain implements Serializable, Cloneable {

	private static final long	serialVersionUID	= -3725960171917464358L;

	// value() gives the int kept in domainType: OTHER is 0 and BUTTON is 1. Every other constant,
	// LINK included, falls to the default branch and gives 2.
	public static enum DOMAINTYPE {
		OTHER, BUTTON,LINK;

		public int value() {
			switch (this) {
				case OTHER:
					return 0;
				case BUTTON:
					return 1;
				default:
					return 2;
			}
		}
	}

	private String			domainId;

	// This field is public, so callers can read parent directly, but Hibernate still goes through
	// getParent and setParent.
	public Domain			parent;

	public int				sort;

	private String			domainName;

	private String			ico;

	private String			icoOver;

	// Stored in column IS_INUSE through getIsInuse and setIsInuse.
	private int			isInUse;

	private String			remark;

	private int			domainType;

	// Starts as an empty set, so a new Domain can be walked without null checks before anything is
	// loaded into it.
	public Set<Domain>		children			= new HashSet<Domain>();

	private Set<Resource>	resources			= new HashSet<Resource>();

	private Set<Role>		roles				= new HashSet<Role>();
	
	private Set<Organ>	organs	= new HashSet<Organ>();
	
	private Set<OrganDomainTemplet> templets	= new HashSet<OrganDomainTemplet>();
	
	private String domainCategory;
	
	private Integer actionType;	//客户端行为类型
	private String formViewId;	//该项功能关联的formView
	

	/**
	 * 构造方法
	 */
	public Domain() {}

	/**
	 * @return the domainId
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "DOMAIN_ID", length = 39, nullable = false)
	public String getDomainId() {
		// Hibernate's uuid generator assigns the id on save, so an unsaved Domain has a null id,
		// which matters for equals and hashCode.
		return domainId;
	}

	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	/**
	 * @return the ico
	 */
	@Column(name = "ICO", nullable = true, length = 100)
	public String getIco() {
		return ico;
	}

	/**
	 * @param ico the ico to set
	 */
	public void setIco(String ico) {
		this.ico = ico;
	}

	/**
	 * @return the icoOver
	 */
	@Column(name = "ICO_OVER", nullable = true, length = 100)
	public String getIcoOver() {
		return icoOver;
	}

	/**
	 * @param icoOver the icoOver to set
	 */
	public void setIcoOver(String icoOver) {
		this.icoOver = icoOver;
	}

	/**
	 * @return the resources
	 */
	@OneToMany(cascade = CascadeType.REMOVE, fetch = FetchType.EAGER)
	@JoinColumn(name = "DOMAIN_FK")
	@Fetch(FetchMode.SUBSELECT)
	@Cache(usage=CacheConcurrencyStrategy.READ_ONLY)
	public Set<Resource> getResources() {
		// Resources are loaded eagerly with a subselect, so loading many domains fetches their
		// resources in one extra query rather than one per domain. Deleting a domain also deletes
		// its resources, matched through DOMAIN_FK.
		return resources;
	}

	/**
	 * @param resources the resources to set
	 */
	public void setResources(Set<Resource> resources) {
		this.resources = resources;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String result = "";
		return result;
	}

	/**
	 * @return the domainType
	 */
	@Column(name = "DOMAIN_TYPE")
	public int getDomainType() {
		return domainType;
	}

	/**
	 * @param domainType the domainType to set
	 */
	public void setDomainType(int domainType) {
		this.domainType = domainType;
	}

	/*
	 * 析构方法
	 * 
	 * @throws Throwable
	 *
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * 获得角色
	 * 
	 * @return
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_DOMAIN_ROLE", joinColumns = @JoinColumn(name = "DOMAIN_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	public Set<Role> getRoles() {
		return roles;
	}

	/**
	 * 设置角色
	 * 
	 * @param roles
	 */
	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}

	/**
	 * 子节点
	 * 
	 * @return
	 */
	@OneToMany(cascade = CascadeType.REMOVE, fetch = FetchType.EAGER)
	@JoinColumn(name = "PARENT_ID")
	@OrderBy("sort")
	@Cache(usage=CacheConcurrencyStrategy.READ_ONLY)
	public Set<Domain> getChildren() {
		// Shares the PARENT_ID column with getParent, so one foreign key is mapped from both
		// sides. EAGER fetch means loading a domain loads all its descendants, and REMOVE cascades
		// a delete down the whole subtree.
		return children;
	}

	/**
	 * @param children the children to set
	 */
	public void setChildren(Set<Domain> children) {
		this.children = children;
	}

	/**
	 * 获取父节点
	 * 
	 * @return
	 */
	@ManyToOne(cascade={CascadeType.PERSIST,CascadeType.MERGE},fetch=FetchType.LAZY)
	@JoinColumn(name = "PARENT_ID")
	public Domain getParent() {
		// Lazy, so the parent loads on first use. Saving or merging a child also persists or
		// merges its parent.
		return parent;
	}

	/**
	 * @param parent the parent to set
	 */
	public void setParent(Domain parent) {
		this.parent = parent;
	}

	/**
	 * 返回子节点
	 * 
	 * @return
	 */
	public Set<Domain> provideChildren() {
		// Returns the same set as getChildren but carries no mapping. The tree walks below read
		// children through it.
		return children;
	}

	/**
	 * 返回父节点
	 * 
	 * @return
	 */
	public Domain provideParent() {
		return this.parent;
	}

	/**
	 * 获取是否可用
	 * 
	 * @return the isInuse 
	 */
	@Column(name = "IS_INUSE")
	public int getIsInuse() {
		return isInUse;
	}

	/**
	 * 是否可用
	 * 
	 * @param isInuse the isInuse to set
	 */
	public void setIsInuse(int isInuse) {
		this.isInUse = isInuse;
	}

	@Column(name = "SORT")
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * @return the domainName
	 */
	@Column(name = "DOMAIN_NAME", nullable = false, length = 100)
	public String getDomainName() {
		return domainName;
	}

	/**
	 * @param domainName the domainName to set
	 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * @return the remark
	 */
	@Column(name = "REMARK", length = 400)
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取主要资源，没有主要资源时返回最后一个资源
	 * 
	 * @return
	 */
	@Transient
	public Resource getMainResource() {
		// Returns the first resource whose isMain is 1. If none has it, the method returns the
		// last resource the iterator yields, or null when the set is empty. Which resource comes
		// last depends on the set's iteration order: with a(isMain 0) and b(isMain 0), whichever
		// is iterated second is returned.
		Set<Resource> temp = getResources();
		Iterator<Resource> iterators = temp.iterator();
		Resource ress = null;
		while (iterators.hasNext()) {
			ress = iterators.next();
			if (ress.getIsMain() == 1){
				return ress;
			}
		}
		return ress;
	}

	/**
	 * 返回链接和domain的mapping
	 * @return
	 */
	@Transient
	public Map<String, Domain> getRecursionActionLink() {
		// Maps every resource URL in this subtree, this node's own included, to the domain that
		// owns it. When two resources share a URL, the domain put last wins.
		Map<String, Domain> map = new HashMap<String, Domain>();
		recursionActionLink(map, this);
		return map;
	}

	/**
	 * 以递归的方式获取所有节点的链接，链接和domain作为映射
	 * @param map
	 * @param d
	 */
	@Transient
	private void recursionActionLink(Map<String, Domain> map, Domain d) {
		// A leaf child records its own resources. A child with children recurses, and that call
		// records the child at its end. Each node in the subtree is therefore recorded once,
		// children before parent, so a parent overwrites a descendant that has the same URL.
		for (Domain temp : d.getChildren()) {
			if(temp.provideChildren() != null && temp.provideChildren().size() > 0) {
				recursionActionLink(map, temp);
			}else {
				putDomainMainLink(map, temp);
			}
		}
		putDomainMainLink(map, d);
	}

	/**
	 * 将节点所有资源的链接跟domain对象做一个映射
	 * @param map
	 * @param d
	 */
	@Transient
	private void putDomainMainLink(Map<String, Domain> map, Domain d) {
		Set<Resource> res = d.getResources();
		for (Resource re : res) {
			map.put(re.getUrl(),d);
		}
	}

	@Override
	public Object clone() {
		// super.clone copies the fields shallowly, so parent, resources, roles, organs and
		// templets stay shared with the original. Only children is replaced, by a LinkedHashSet of
		// recursively cloned children kept in the source's iteration order. The cloned children
		// still point at the original parent, not at this clone. On CloneNotSupportedException the
		// catch prints the error and null is returned.
		Domain d = null;
		try {
			d = (Domain) super.clone();
			Set<Domain> childs = new LinkedHashSet<Domain>();
			for(Domain child : children) {
				childs.add((Domain)child.clone());
			}
			d.children = childs;
		}catch(CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return d;
	}
	/**
	 * 返回domain的父子同级关系
	 * @return
	 */
	public List<String> relationNode()  {
		// Builds ancestor ids from the direct parent up to the root, then a "|" separator, then
		// the descendants and this node in post-order. For B with parent A and leaf children C and
		// D, the result is [A, |, C, D, B], with C and D in the children set's order.
		List<String> result = new ArrayList<String>();
		findAllParent(result, this);
		result.add("|");
		findAllChildren(result, this);
		return result;
	}

	private void findAllChildren(List<String> result, Domain domain) {
		if(domain != null) {
			for(Domain child : domain.provideChildren()) {
				if(child.provideChildren() != null && child.provideChildren().size() > 0)
					findAllChildren(result, child);
				else
					result.add(child.getDomainId());
			}
			result.add(domain.getDomainId());
		}
	}

	// Never adds the starting domain itself. The root's id is added before its own null parent
	// stops the recursion.
	private void findAllParent(List<String> result, Domain domain)  {
		Domain parent = domain.provideParent();
		if(parent != null) {
			result.add(parent.getDomainId());
			if(parent.provideParent() != null)
				findAllParent(result, parent);
		}
	}

	@Transient
	public List<Domain> getParentList() {
		// Unlike findAllParent, the list starts with this node. For C under B under A it is [C, B,
		// A].
		LinkedList<Domain> l = new LinkedList<Domain>();
		recursionParent(l, this);
		return l;
	}
	
	@Transient
	public List<Domain> getChildrenList() {
		// Same post-order as the second half of relationNode, but holding Domain objects, and this
		// node is always the last element.
		LinkedList<Domain> l = new LinkedList<Domain>();
		recursionChilds(l, this);
		return l;
	}

	@Transient
	public Map<String, Domain> getChildrenMap() {
		// Keys are domainIds, so domains without an id all go under the null key and only the last
		// one stays.
		List<Domain> list = getChildrenList();
		Map<String, Domain> omap = new HashMap<String, Domain>();
		for (Domain d : list) {
			omap.put(d.getDomainId(), d);
		}
		return omap;
	}
	
	/**
	 * 递归的方式获取所有叶节点，并按节点顺序放到取出
	 * @param list
	 * @param d
	 */
	@Transient
	private void recursionChilds(List<Domain> list, Domain d) {
		if(d != null) {
			for (Domain domain : d.provideChildren()) {
				if (domain.provideChildren() != null
						&& domain.provideChildren().size() > 0)
					recursionChilds(list, domain);
				else
					list.add(domain);
			}
			list.add(d);
		}
	}

	/**
	 * 递归查询所有的父节点链接
	 * 
	 * @param l
	 * @param d
	 */
	@Transient
	private void recursionParent(List<Domain> l, Domain d) {
		l.add(d);
		if (d.provideParent() != null) {
			recursionParent(l, d.provideParent());
		}
	}

	/**
	 * @return the hashCode
	 */
	@Override
	public int hashCode() {
		// Uses only domainId, like equals. An unsaved domain hashes to 0 and its hash changes once
		// an id is assigned, so it should not sit in a hash-based set across that save.
		return this.domainId != null ? domainId.hashCode() : 0;
	}

	
	@Override
	public boolean equals(Object obj) {
		// Any Domain, including a subclass such as a Hibernate proxy, is compared by id.
		if (!(obj instanceof Domain)) {
			return false;
		}
		Domain dom = (Domain) obj;

		// A domain whose id is null equals nothing, not even the same instance.
		if (dom.getDomainId() != null && dom.getDomainId().equals(this.getDomainId())){
			return true;
		}
		return false;

	}

	/**
	 * @return the domainCategory
	 */
	@Column(name = "DOMAIN_CATEGORY", nullable = true, length = 10)
	public String getDomainCategory() {
		return domainCategory;
	}

	/**
	 * @param domainCategory the domainCategory to set
	 */
	public void setDomainCategory(String domainCategory) {
		this.domainCategory = domainCategory;
	}

	// Link rows live in SYS_DOMAIN_ORGAN and load on first read of the set.
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_DOMAIN_ORGAN", joinColumns = @JoinColumn(name = "DOMAIN_ID"), inverseJoinColumns = @JoinColumn(name = "ORGAN_ID"))
	public Set<Organ> getOrgans() {
		return organs;
	}

	public void setOrgans(Set<Organ> organs) {
		this.organs = organs;
	}

	// Link rows live in sys_organ_domain_templet_show, with templet_id as the far-side column.
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "sys_organ_domain_templet_show", joinColumns = @JoinColumn(name = "DOMAIN_ID"), inverseJoinColumns = @JoinColumn(name = "templet_id"))
	public Set<OrganDomainTemplet> getTemplets() {
		return templets;
	}

	public void setTemplets(Set<OrganDomainTemplet> templets) {
		this.templets = templets;
	}

	// A nullable Integer, so a missing action type stays null rather than 0.
	@Column(name = "action_type", nullable = true, length = 10)
	public Integer getActionType() {
		return actionType;
	}

	public void setActionType(Integer actionType) {
		this.actionType = actionType;
	}

	@Column(name = "form_view_id", length = 39)
	public String getFormViewId() {
		return formViewId;
	}

	public void setFormViewId(String formViewId) {
		this.formViewId = formViewId;
	}
	
}
