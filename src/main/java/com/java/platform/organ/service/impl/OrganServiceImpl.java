/*
 * Maintains organs and the department record paired with each one: it creates, edits, deletes and
 * lists organs, builds the trees shown in the UI, and assigns permission domains and domain
 * templates. Each organ's layer is a decimal string equal to its parent's layer times 1000 plus a
 * sibling number, so "layer like prefix%" queries select a subtree. add creates the organ's
 * status-3 department, and edit keeps that department and all layers under the organ in step.
 * Domain changes update both sides of the Domain–organ and Domain–template links, then trim any
 * role domains the organ no longer holds.
 */
package com.java.platform.organ.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkAppException;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.department.vo.Department;
import com.java.platform.district.vo.District;
import com.java.platform.organ.service.OrganService;
import com.java.platform.organ.vo.Organ;
import com.java.platform.organ.vo.OrganDomainTemplet;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.userinfo.service.UserInfoService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Each entry ties a method of this class to an operation type and a message. The text after the
 * bar lists property names, one for each numbered placeholder.
 */
@SysLogs(value = { @SysLog(method = "add", description = "增加名为 \"{0}\" 的组织机构，描述：\"{1}\"|organName,description", excute_type = ExcuteType.ADD),
    @SysLog(method = "deleteOrgan", description = "删除ID为 \"{0}\" 的组织机构|organId", excute_type = ExcuteType.DELETE),
    @SysLog(method = "deleteTemplet", description = "删除权限模板：\"{0}\"|templetName", excute_type = ExcuteType.DELETE),
    @SysLog(method = "edit", description = "修改组织机构 \"{0}\" |organName", excute_type = ExcuteType.UPDATE),
    @SysLog(method = "updateOrganStatus", description = "注册或注销组织机构 \"{0}\" |organName", excute_type = ExcuteType.UPDATE) })
public class OrganServiceImpl extends ServiceImpl implements OrganService {

	// Injected through its setter; updateOrganDomian uses it to create the organ's default user
	// after the organ's domains change.
	private UserInfoService userInfoService;

	private RoleService roleService;

	// Skips any organ whose exact name already exists and adds a notice for it to the returned
	// message. The notices are joined with no separator, and a null or all-new list returns an
	// empty string. Each new organ goes through add, so it gets a layer and a department.
	@Override
	public String addBatch(List<Organ> orgs) {
		StringBuilder message = new StringBuilder();
		if (orgs != null) {
			for (Organ org : orgs) {
				String hql = "FROM Organ WHERE organName = :organName";
				Map<String, Object> nameValue = new HashMap<String, Object>();
				nameValue.put("organName", org.getOrganName());
				Organ old = (Organ) unique(hql, nameValue);
				if (old == null) {
					if (org.getParent() == null) {
						// An organ with no parent is placed under the organ stored with id "1".
						org.setParent(get("1", Organ.class));
					}
					// New organs start with both status and logoutStatus set to 1.
					org.setStatus(1);
					org.setLogoutStatus(1);
					this.add(org);
				} else {
					message.append(org.getOrganName() + " 已经存在，未处理，请自行确认");
				}
			}
		}
		return message.toString();
	}

	// Returns null when the organ already has an id and its stored name equals the trimmed
	// submitted name, so an organ that keeps its name is not matched against itself. Otherwise it
	// returns every organ with that exact trimmed name. A null name throws NullPointerException at
	// trim.
	@Override
	public List<Organ> findOrganByName(Organ organ) {
		if (organ.getOrganId() != null
				&& this.get(organ.getOrganId(), Organ.class).getOrganName().equals(organ.getOrganName().trim())) {
			return null;
		} else {
			String hql = "FROM Organ o where o.organName = :organName";
			Map<String, Object> nameValue = new HashMap<String, Object>();
			nameValue.put("organName", organ.getOrganName().trim());
			return list(hql, -1, -1, nameValue);
		}
	}

	// Only the presence of the "organ_dep" key matters; its value is ignored. With the key, the
	// query pages departments, optionally filtered by their organ. Without it, the query pages
	// organs filtered by name fragment and id.
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageModel, Object condition, Map<String, ?> otherCondition) {
		DetachedCriteria detachedCriteria = null;
		String status = null;
		boolean organ_dep = false;
		if (otherCondition != null && otherCondition.containsKey("organ_dep")) {
			organ_dep = true;
		}
		if (organ_dep) {
			detachedCriteria = DetachedCriteria.forClass(Department.class);
			if (condition != null && condition instanceof Department) {
				Organ temp = ((Department) condition).getOrgan();
				if (temp != null && StringUtils.isNotEmpty(temp.getOrganId())) {
					detachedCriteria.add(Restrictions.eq("organ", temp));
				}
				// The status filter is added only when a Department condition is supplied.
				detachedCriteria.add(Restrictions.gt("status", 0));
			}
		} else {
			detachedCriteria = DetachedCriteria.forClass(Organ.class);
			if (condition != null && condition instanceof Organ) {
				Organ temp = (Organ) condition;
				if (StringUtils.isNotEmpty(temp.getOrganName())) {
					String organName = temp.getOrganName().trim();
					detachedCriteria.add(Restrictions.like("organName", organName, MatchMode.ANYWHERE));
				}
				if (StringUtils.isNotEmpty(temp.getOrganId())) {
					detachedCriteria.add(Restrictions.eq("organId", temp.getOrganId()));
				}
			}
			// Non-admins see only organs whose layer starts with their own organ's layer. For
			// example, user layer "1002" matches "1002" and "1002004" but not "1003".
			if (!GlobalSysInfo.isAdmin()) {
				status = GlobalSysInfo.getCurrentUser().getOrgan().getLayer();
				detachedCriteria.add(Restrictions.like("layer", status, MatchMode.START));
			}
			detachedCriteria.add(Restrictions.gt("status", 0));
		}
		// The default order, ascending sort and then newest first, applies only when the page
		// model names no order.
		if (pageModel.getOrder() == null || pageModel.getOrder().equals("")) {
			detachedCriteria.addOrder(Order.asc("sort"));
			detachedCriteria.addOrder(Order.desc("createTime"));
		}
		return findPageByCriteria(detachedCriteria, pageModel);
	}

	// The parent is either the one supplied or the organ whose parent_id is null. The new organ's
	// layer is computed from that parent before the organ is saved. A department mirroring the
	// organ is then saved with the same layer. Its parent is the parent organ's own status-3
	// department.
	@Override
	public String add(Organ organ) {
		Organ parent = organ.getParent() == null ? (Organ) getPersistProxy().getOrmPersistence()
				.findObjectByNativeQuery(Organ.class, "select * from t_organ t where t.parent_id is null", null)
				: organ.getParent();
		// layer = parent layer * 1000 + one past the highest number among the parent's children
		BigDecimal layer = nextChildLayer(parent);
		organ.setLayer(layer.toString());
		// counted at once, so the next sibling added in this session (addBatch) gets the next number
		parent.getChildren().add(organ);

		organ.setParent(parent);
		// A blank district code is treated as no address district, so no reference to an empty
		// district is stored.
		if (organ.getAddressDistrict() == null || "".equals(organ.getAddressDistrict().getDistrictCode())) {
			organ.setAddressDistrict(null);
		}
		super.add(organ);

		Department department = new Department();
		department.setDepartmentName(organ.getOrganName());
		department.setDepartmentShortName(organ.getOrganShortName());
		department.setDepartmentCode(organ.getOrganCode());
		department.setSysRegisterTime(new Date());
		department.setSort(organ.getSort());

		Department parentDepartment = null;
		if (parent != null) {
			parentDepartment = (Department) getPersistProxy().getOrmPersistence()
					.findObjectByHQL("from Department t where t.organ=? and t.status=3", new Object[] { parent });
		}
		department.setParent(parentDepartment);
		department.setLayer(layer.toString());
		// Status 3 marks the department that stands for the organ itself. The lookups in add and
		// edit use "t.status=3" to find it.
		department.setStatus(3);
		department.setDescription(organ.getDescription());
		department.setOrgan(organ);
		super.add(department);

		return "新增组织机构( " + organ.getOrganName() + " )成功！";
	}

	// Works on the stored copy and copies the submitted fields onto it. A missing organ or an
	// organ named as its own parent returns a message, and nothing changes. Deregistering an organ
	// that is still in use throws.
	@Override
	public String edit(Organ organ) {
		Organ temp = get(organ.getOrganId(), Organ.class);

		if (temp == null) {
			return "组织机构( " + organ.getOrganName() + " )不存在！";
		} else if (temp.getOrganId().equals(organ.getParent().getOrganId())) {
			return "上级机构不能设置为自己！";
		} else {
			// The layer is recomputed only when the parent changes. The new value uses the same
			// rule as add, and descendants and departments under the old layer take the new prefix.
			if (temp.getParent() != null && !temp.getParent().getOrganId().equals(organ.getParent().getOrganId())) {
				Organ parent = get(organ.getParent().getOrganId(), Organ.class);
				BigDecimal layer = nextChildLayer(parent);
				String oldLayer = temp.getLayer();
				temp.setLayer(layer.toString());
				// Every organ whose layer starts with the old layer, except the edited one, gets
				// the new layer as its prefix. Example: old "1002", new "1005", descendant
				// "1002003" becomes "1005" + "003" = "1005003".
				List<Organ> descendants = getPersistProxy().getOrmPersistence().findByHQLQuery(
						"from Organ o where o.layer like ? and o.organId <> ?",
						new Object[] { oldLayer + "%", temp.getOrganId() });
				for (Organ descendant : descendants) {
					descendant.setLayer(layer.toString() + descendant.getLayer().substring(oldLayer.length()));
					super.edit(descendant);
				}
				// This prefix match also catches the organ's own status-3 department, because it
				// shares the organ's layer. That is why the update branch below does not set the
				// department's layer.
				List<Department> departments = getPersistProxy().getOrmPersistence().findByHQLQuery(
						"from Department d where d.layer like ?", new Object[] { oldLayer + "%" });
				for (Department dep : departments) {
					dep.setLayer(layer.toString() + dep.getLayer().substring(oldLayer.length()));
					super.edit(dep);
				}
			}
			// The root organ keeps no parent; its form posts a blank one.
			temp.setParent(temp.getParent() == null ? null : organ.getParent());
			temp.setDescription(organ.getDescription());
			temp.setSort(organ.getSort());
			// Unlike add, a blank district code here keeps the stored address district instead of
			// clearing it.
			if (organ.getAddressDistrict() != null && !"".equals(organ.getAddressDistrict().getDistrictCode())) {
				temp.setAddressDistrict(organ.getAddressDistrict());
			}

			temp.setDistrict(organ.getDistrict());

			temp.setOrganCode(organ.getOrganCode());
			temp.setOrganName(organ.getOrganName());
			temp.setIndustry(organ.getIndustry());
			temp.setOrganShortName(organ.getOrganShortName());
			temp.setOrganType(organ.getOrganType());
			temp.setOrganAddress(organ.getOrganAddress());
			temp.setPhoneAreaCode(organ.getPhoneAreaCode());
			temp.setOrganCategory(organ.getOrganCategory());
			temp.setContactPerson(organ.getContactPerson());

			int vo_status = organ.getStatus();
			int po_status = temp.getStatus();
			// an organ cannot be deregistered while it still has active users or registered children
			if (vo_status == 0 && po_status == 1) {
				List<?> users = getPersistProxy().getOrmPersistence().findByHQLQuery(
						"from User u where u.organ=? and u.dataState>0", new Object[] { temp });
				if (users != null && users.size() > 0) {
					throw new FrameworkAppException("PM-ORGAN001", String.valueOf(temp.getOrganName()));
				}
				Set<Organ> children = temp.getChildren();
				if (children != null && children.size() >= 1) {
					for (Organ child : children) {
						if (child.getStatus() == 1) {
							throw new FrameworkAppException("PM-ORGAN001", String.valueOf(temp.getOrganName()));
						}
					}
				}
			}

			temp.setStatus(organ.getStatus());

			super.edit(temp);

			// If no status-3 department exists for the organ, one is created with the current user
			// as creator and the organ's current layer. Otherwise the existing department's names,
			// sort, parent and description are refreshed.
			Department department = (Department) getPersistProxy().getOrmPersistence()
					.findObjectByHQL("from Department t where t.organ=? and t.status=3", new Object[] { organ });
			if (department == null) {
				department = new Department();

				department.setDepartmentName(organ.getOrganName());
				department.setDepartmentShortName(organ.getOrganShortName());
				department.setDepartmentCode(organ.getOrganCode());
				department.setSysRegisterTime(new Date());
				department.setSort(organ.getSort());
				department.setCreatePerson(GlobalSysInfo.getCurrentUser());
				department.setCreateTime(new Date());
				Organ parent = temp.getParent();
				Department parentDepartment = null;
				if (parent != null) {
					parentDepartment = (Department) getPersistProxy().getOrmPersistence()
							.findObjectByHQL("from Department t where t.organ=? and t.status=3",
									new Object[] { parent });
				}
				department.setParent(parentDepartment);
				department.setStatus(3);
				department.setDescription(organ.getDescription());
				department.setOrgan(temp);
				department.setLayer(temp.getLayer());
				super.add(department);
			} else {
				department.setDepartmentName(organ.getOrganName());
				department.setDepartmentShortName(organ.getOrganShortName());
				department.setDepartmentCode(organ.getOrganCode());
				department.setSort(organ.getSort());
				Organ parent = temp.getParent();

				Department parentDepartment = null;
				if (parent != null) {
					parentDepartment = (Department) getPersistProxy().getOrmPersistence()
							.findObjectByHQL("from Department t where t.organ=? and t.status=3",
									new Object[] { parent });
				}

				department.setParent(parentDepartment);
				department.setStatus(3);
				department.setDescription(organ.getDescription());
				department.setOrgan(temp);

				super.edit(department);
			}
		}
		return "修改组织机构( " + organ.getOrganName() + " )成功！";

	}

	// Starts at parent layer × 1000 + 1 and raises the value to one past any child's layer.
	// Example: parent "1002" with children "1002001" and "1002004" gives 1002005. With no children
	// it gives 1002001. Children without a layer are skipped, gaps are not reused, and the
	// parent's layer must parse as a decimal.
	private BigDecimal nextChildLayer(Organ parent) {
		BigDecimal layer = new BigDecimal(parent.getLayer()).multiply(new BigDecimal(1000)).add(BigDecimal.ONE);
		for (Organ child : parent.getChildren()) {
			if (child.getLayer() != null) {
				BigDecimal next = new BigDecimal(child.getLayer()).add(BigDecimal.ONE);
				if (next.compareTo(layer) > 0) {
					layer = next;
				}
			}
		}
		return layer;
	}

	// Admins get every organ with status > 0; everyone else gets only the subtree rooted at their
	// own organ.
	@Override
	public List<Map<String, Object>> getTree() {
		return getTree(!GlobalSysInfo.isAdmin());
	}

	// Builds one node for each loaded organ and links it to a parent node only when that parent is
	// in the same list. An organ whose parent was filtered out becomes a top-level node. Siblings
	// are ordered by ascending sort value, and nodes without objects compare equal.
	private Tree<Organ> getTree(String hql, Object[] values, boolean currentOrgan) {
		List<Organ> organs = getPersistProxy().getOrmPersistence().findByHQLQuery(hql, values);
		if (organs == null && organs.size() < 1) {
			return null;
		}
		List<TreeNode<Organ>> listTreeNodes = new ArrayList<TreeNode<Organ>>();
		for (Organ organ : organs) {
			TreeNode<Organ> node = new TreeNode<Organ>(organ.getOrganId());
			node.setNodeObject(organ);
			node.setId(organ.getOrganId());
			Organ p = organ.getParent();
			if (organs.contains(p) && p != null) {
				TreeNode<Organ> parent = new TreeNode<Organ>(p.getOrganId());
				parent.setNodeObject(p);
				node.setParentNode(parent);
				parent.setId(p.getOrganId());
			}

			listTreeNodes.add(node);
		}
		Tree<Organ> tree = new Tree<Organ>(listTreeNodes);
		if (currentOrgan) {
			// Cuts the tree down to the current user's organ and everything under it.
			tree = tree.subTree(GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		}

		tree.sort(new Comparator<TreeNode<Organ>>() {

			@Override
			public int compare(TreeNode<Organ> o1, TreeNode<Organ> o2) {
				if (o1 == null || o2 == null || o1.getNodeObject() == null || o2.getNodeObject() == null) {
					return 0;
				} else {
					if (o1.getNodeObject().getSort() > o2.getNodeObject().getSort()) {
						return 1;
					} else if (o1.getNodeObject().getSort() < o2.getNodeObject().getSort()) {
						return -1;
					} else {
						return 0;
					}
				}
			}
		});

		return tree;
	}

	// Loads organs with status > 0 and formats each as an expanded folder node. The node is
	// labelled with the organ's name and carries its id in data.
	private List<Map<String, Object>> getTree(boolean currentOrgan) {
		String hql = "FROM Organ o where o.status>?";
		Object[] values = new Object[] { 0 };
		Tree<Organ> tree = getTree(hql, values, currentOrgan);
		MifTreeHelper treeHelper = new MifTreeHelper(tree);
		return treeHelper.format(new MifTreeNodeCreator<Organ>() {
			@Override
			public MifTreeNode createNode(TreeNode<Organ> node) {
				MifTreeNode treeNode = new MifTreeNode();
				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", node.getNodeObject().getOrganName());
				treeNode.setProperty(property);
				Map<String, Object> state = new HashMap<String, Object>();
				state.put("open", true);
				treeNode.setState(state);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", node.getNodeObject().getOrganId());
				treeNode.setData(data);
				treeNode.setType("folder");
				return treeNode;
			}
		});
	}

	// Reloads the organ by id. It refuses, with a message rather than an exception, when the organ
	// has children with status > 0, users with status > 0, or any posts. Otherwise it deletes all
	// of the organ's departments, then the organ, then its domain link rows.
	@Override
	public String deleteOrgan(Organ organ) {
		organ = get(organ.getOrganId(), Organ.class);

		List<?> queryList = getPersistProxy().getOrmPersistence().findByHQLQuery("from Organ o where o.parent = ? and o.status>0",
				new Object[] { organ });
		if (queryList != null && queryList.size() > 0) {
			return "组织机构[" + organ.getOrganName() + "]下有子组织机构，不能删除该组织机构！";
		}

		queryList = getPersistProxy().getOrmPersistence().findByHQLQuery("from User u where u.organ = ? and u.status>0", new Object[] { organ });
		if (queryList != null && queryList.size() > 0) {
			return "组织机构[" + organ.getOrganName() + "]下存在用户信息，不能删除该组织机构！";
		}

		queryList = getPersistProxy().getOrmPersistence().findByHQLQuery("from Post p where p.organ = ? ", new Object[] { organ });
		if (queryList != null && queryList.size() > 0) {
			return "组织机构[" + organ.getOrganName() + "]下存在岗位信息，不能删除该组织机构！";
		}

		queryList = getPersistProxy().getOrmPersistence().findByHQLQuery("from Department d where d.organ = ? ", new Object[] { organ });
		for (Department department : (List<Department>) queryList) {
			delete(department);
		}

		delete(organ);
		// The id is read from the in-memory object after delete, which still holds it.
		deleteOrganDomains(organ.getOrganId());
		return "组织机构[" + organ.getOrganName() + "]删除成功！";
	}

	// Removes the organ's rows from sys_domain_organ with plain JDBC.
	public void deleteOrganDomains(String organId) {
		getPersistProxy().getJdbcPersistence().delete("delete from sys_domain_organ where organ_id = ?",
				new Object[] { organId });
	}

	// Same tree and scope as getTree, but each label adds the district name in brackets, or a red
	// notice when the organ has no district.
	@Override
	public List<Map<String, Object>> getDistrictOrganTree() {
		String hql = "FROM Organ o where o.status>?";
		Object[] values = new Object[] { 0 };
		Tree<Organ> tree = getTree(hql, values, !GlobalSysInfo.isAdmin());
		MifTreeHelper treeHelper = new MifTreeHelper(tree);
		return treeHelper.format(new MifTreeNodeCreator<Organ>() {
			@Override
			public MifTreeNode createNode(TreeNode<Organ> node) {
				MifTreeNode treeNode = new MifTreeNode();
				Map<String, Object> property = new HashMap<String, Object>();
				District district = node.getNodeObject().getDistrict();
				String name_ = district == null ? "<font style='color:red'>无上级行政区划</font>" : district
						.getDistrictName();
				property.put("name", node.getNodeObject().getOrganName() + " (" + name_ + ")");
				treeNode.setProperty(property);
				Map<String, Object> state = new HashMap<String, Object>();
				state.put("open", true);
				treeNode.setState(state);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", node.getNodeObject().getOrganId());
				treeNode.setData(data);
				treeNode.setType("folder");
				return treeNode;
			}
		});
	}

	// Passes the stored organ through the full edit. All of edit's checks and the department
	// refresh therefore run, and the organ must have a parent object.
	@Override
	public void updateOrganDistrict(Organ organ) {
		Organ temp = get(organ.getOrganId(), Organ.class);
		temp.setDistrict(organ.getDistrict());
		edit(temp);

	}

	// The level is the layer's length divided by 2, using integer division. For example, "1002001"
	// has 7 characters, which gives level 3, so templates with templetOrganLevel of 3 or more are
	// returned.
	@Override
	public List<OrganDomainTemplet> getOrganDomainTempletByLevel(Organ organ) {
		int length = organ.getLayer().length();
		int organLevel = length / 2;
		return getPersistProxy().getOrmPersistence().findByHQLQuery(
				"from OrganDomainTemplet ot where ot.templetOrganLevel >= ?", new Object[] { organLevel });
	}

	// First removes from both sides of the link every current domain whose id is not in modelIDs.
	// ArrayUtils.contains is false for a null array, so null modelIDs clears all domains. It then
	// rebuilds the set from the ids and skips ids with no Domain. Finally it creates the default
	// user and trims role domains.
	@Override
	public void updateOrganDomian(Organ organ, String[] modelIDs) {
		organ = get(organ.getOrganId(), Organ.class);
		Set<Domain> modelSet = organ.getDomains();
		if (modelSet != null) {
			Iterator<Domain> iter = modelSet.iterator();
			while (iter.hasNext()) {
				Domain _model = iter.next();
				if (!ArrayUtils.contains(modelIDs, _model.getDomainId())) {
					_model.getOrgans().remove(organ);
					iter.remove();
				}
			}
		}
		if (modelIDs != null) {
			modelSet = new HashSet<Domain>();
			for (String modelID : modelIDs) {

				Domain _model = get(modelID, Domain.class);
				if (_model != null) {
					_model.getOrgans().add(organ);
					modelSet.add(_model);
				}
			}
			organ.setDomains(modelSet);
		}

		// The domains are copied into a new set before being handed to the user service.
		Iterator<Domain> iter = organ.getDomains().iterator();
		Set<Domain> domainSet = new HashSet<Domain>();
		while (iter.hasNext()) {
			Domain d = iter.next();
			domainSet.add(d);
		}
		userInfoService.createOrganDefaultUser(organ, organ.getDeparments(), domainSet);

		this.updateRoleDomain(organ);
	}

	// Loads the organ's roles with native SQL and removes from each role any domain the organ no
	// longer holds. If the organ has no domains, getModelIDs returns null and every role loses all
	// its domains.
	@SuppressWarnings("unchecked")
	public void updateRoleDomain(Organ organ) {
		String hql = "select s.* from sys_role s where s.organ_id = ?";
		List<Role> roles = this.getPersistProxy().getOrmPersistence()
				.findByNativeQuery(Role.class, hql, new Object[] { organ.getOrganId() });
		if (roles != null && roles.size() > 0) {
			String[] modelIds = getModelIDs(organ.getDomains());
			for (Role r : roles) {
				Set<Domain> dl = r.getDomains();
				Iterator<Domain> dli = dl.iterator();
				while (dli.hasNext()) {
					if (!ArrayUtils.contains(modelIds, dli.next().getDomainId())) {
						dli.remove();
					}
				}
			}
		}
	}

	// Same two-pass sync as updateOrganDomian, applied to a template's domains, with no user or
	// role step.
	@Override
	public void updateTempletDomian(OrganDomainTemplet templet, String[] modelIDs) {
		templet = get(templet.getTempletId(), OrganDomainTemplet.class);
		Set<Domain> modelSet = templet.getTempletDetail();
		if (modelSet != null) {
			Iterator<Domain> iter = modelSet.iterator();
			while (iter.hasNext()) {
				Domain _model = iter.next();
				if (!ArrayUtils.contains(modelIDs, _model.getDomainId())) {
					_model.getTemplets().remove(templet);
					iter.remove();
				}
			}
		}
		if (modelIDs != null) {

			modelSet = new HashSet<Domain>();
			for (String modelID : modelIDs) {

				Domain _model = get(modelID, Domain.class);
				if (_model != null) {
					_model.getTemplets().add(templet);
					modelSet.add(_model);
				}
			}
			templet.setTempletDetail(modelSet);
		}
	}

	// Returns null for a null or empty collection; otherwise it returns the domain ids in
	// iteration order.
	public String[] getModelIDs(Collection<Domain> modelCollection) {
		String[] modelIds = null;
		if (modelCollection == null || modelCollection.size() == 0) {
			return modelIds;
		}
		int size = modelCollection.size();
		modelIds = new String[size];
		Iterator<Domain> iter = modelCollection.iterator();
		int i = 0;
		while (iter.hasNext()) {
			Domain _model = iter.next();
			modelIds[i] = _model.getDomainId();
			i++;
		}
		return modelIds;
	}

	// When root is false, the organ with id '1' is left out. searchType "1" matches the chosen
	// district and every district whose layer starts with its layer. searchType "2" matches that
	// district code exactly. Other values, or a missing district, add no district filter.
	@Override
	public List<Organ> findAllOrgan(PageSortModel p, Organ organ, String searchType, boolean root) {

		String hql = "FROM Organ o ";
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder where = new StringBuilder();
		where.append(" WHERE o.status > :dataState ");
		params.put("dataState", 0);
		if (root == false) {
			where.append(" AND o.organId != ");
			where.append("'1'");
		}
		if (organ != null && organ.getOrganName() != null) {
			where.append(" AND o.organName LIKE :organName ");
			params.put("organName", "%" + organ.getOrganName().trim() + "%");
		}

		if (searchType != null && organ != null && organ.getDistrict() != null) {
			if ("1".equals(searchType)) {
				District district = get(organ.getDistrict().getDistrictCode(), District.class);
				where.append(" AND o.district.layer LIKE :layer ");
				params.put("layer", district.getLayer() + "%");
			} else if ("2".equals(searchType)) {
				where.append(" AND o.district.districtCode = :districtCode ");
				params.put("districtCode", organ.getDistrict().getDistrictCode());
			}
		}

		where.append(" ORDER BY o.sort ASC, o.createTime DESC ");
		hql = hql + where.toString();

		return (List<Organ>) listForEc(hql, p, params);
	}

	// Toggles the logout status on the object as passed, without reloading it: 0 becomes 1, and
	// any other value, such as 1 or 2, becomes 0.
	@Override
	public void updateOrganStatus(Organ organ) {
		int logoutStatus = organ.getLogoutStatus();
		organ.setLogoutStatus(logoutStatus == 0 ? 1 : 0);

		super.edit(organ);
	}

	// Returns the names of organs with status > 0 that start with content, in name order. Each
	// name is followed by '#', for example "A#B#", and the result is an empty string when nothing
	// matches.
	@Override
	public String searchSuggest(String content) {
		String hql = "FROM Organ WHERE organName LIKE :organName and status > :dataState ORDER BY organName";
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("organName", content + "%");
		values.put("dataState", 0);
		List<Organ> organList = list(hql, -1, -1, values);
		String suggest = "";
		if (organList != null && organList.size() > 0) {
			for (Organ organ : organList) {
				suggest += organ.getOrganName() + "#";
			}
		}
		return suggest;
	}

	// All templates ordered by level, without paging; getTempletList below returns the same query
	// paged.
	@Override
	public List<OrganDomainTemplet> domainAuthBeforeSelectTemplet() {
		String hql = "FROM OrganDomainTemplet o ORDER BY o.templetOrganLevel";
		return list(hql, -1, -1, new HashMap<String, Object>());
	}

	@Override
	public List<OrganDomainTemplet> getTempletList(PageSortModel pm) {
		return (List<OrganDomainTemplet>) listForEc("FROM OrganDomainTemplet o ORDER BY o.templetOrganLevel", pm,
				new HashMap<String, Object>());
	}

	// Each domain is detached from the template on both sides before the delete, so no link to the
	// deleted template remains.
	@Override
	public void deleteTemplet(OrganDomainTemplet templet) {
		Set<Domain> details = templet.getTempletDetail();
		if (details != null) {
			Iterator<Domain> iterator = details.iterator();
			while (iterator.hasNext()) {
				Domain d = iterator.next();
				d.getTemplets().remove(templet);
				iterator.remove();
			}
		}

		super.delete(templet);

	}

	public UserInfoService getUserInfoService() {
		return userInfoService;
	}

	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	// Applies the template's domain ids to each organ. Only the id is filled in, because
	// updateOrganDomian reloads the organ itself.
	@Override
	public void updateOrganDomain(String[] organIds, OrganDomainTemplet organDomainTemplet) {
		OrganDomainTemplet templet = this.get(organDomainTemplet.getTempletId(), OrganDomainTemplet.class);
		List<String> domains = new ArrayList<String>();
		for (Domain domain : templet.getTempletDetail()) {
			domains.add(domain.getDomainId());
		}
		for (String organId : organIds) {
			Organ organ = new Organ();
			organ.setOrganId(organId);
			this.updateOrganDomian(organ, domains.toArray(new String[0]));
		}
	}

	// Matches only organs whose logoutStatus and status are both 1.
	@Override
	public Organ getOrganByName(String organName) {
		String hql = "from Organ o where o.organName=:organName and o.logoutStatus=1 and o.status=1";
		Map<String, Object> nameValue = new HashMap<String, Object>();
		nameValue.put("organName", organName);
		return (Organ) this.unique(hql, nameValue);
	}

	// Lists the current user's organ and every organ whose layer starts with its layer, ordered by
	// sort, with no status filter. Nodes are linked as in getTree.
	@Override
	public List<Map<String, Object>> selectSubOrganTree() {
		List<TreeNode<Organ>> listTreeNodes = new ArrayList<TreeNode<Organ>>();
		List<Organ> list = getPersistProxy().getOrmPersistence().findByHQLQuery(
				"from Organ o where 1=1 and "
						+ "o.layer like ? order by o.sort",
				new Object[] { GlobalSysInfo.getCurrentUser().getOrgan().getLayer() + "%" });
		for (int i = 0; i < list.size(); i++) {
			Organ organ = list.get(i);
			TreeNode<Organ> node = new TreeNode<Organ>(organ.getOrganId());
			node.setNodeObject(organ);
			Organ p = organ.getParent();
			if (list.contains(p) && p != null) {
				TreeNode<Organ> parent = new TreeNode<Organ>(p.getOrganId());
				parent.setNodeObject(p);
				parent.setId(p.getOrganId());
				node.setParentNode(parent);
				parent.setId(p.getOrganId());
			}
			listTreeNodes.add(node);
		}
		Tree<Organ> tree = new Tree<Organ>(listTreeNodes);
		MifTreeHelper treeHelper = new MifTreeHelper(tree);
		return treeHelper.format(new MifTreeNodeCreator<Organ>() {
			@Override
			public MifTreeNode createNode(TreeNode<Organ> node) {
				MifTreeNode treeNode = new MifTreeNode();
				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", node.getNodeObject().getOrganName());
				treeNode.setProperty(property);
				Map<String, Object> state = new HashMap<String, Object>();
				// Only top-level nodes start expanded.
				if (node.getParentNode() == null) {
					state.put("open", true);
				}
				treeNode.setState(state);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", node.getNodeObject().getOrganId());
				treeNode.setData(data);
				treeNode.setType("folder");
				return treeNode;
			}
		});
	}
}
