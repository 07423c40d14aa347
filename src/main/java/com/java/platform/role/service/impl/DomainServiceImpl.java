/*
 * Manages Domain records and their child Resource rows through the ORM layer in persistProxy and
 * the inherited add, edit and delete methods. getTree loads every Domain, links each to its parent
 * when that parent was loaded too, sorts by sort, and turns each node into maps for a tree widget,
 * naming the linked form, view or process definition by actionType. save and update share one
 * rule: actionEnable "0" clears actionType and formViewId. Both re-link each Resource to its
 * domain only after the domain itself has been stored or edited. The three injected services are
 * used only by getTree.
 */
package com.java.platform.role.service.impl;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.View;
import com.java.dynamic.service.FormService;
import com.java.dynamic.service.ViewService;
import com.java.ec.common.PageSortModel;
import com.java.framework.persistent.hibernate.ICriteriaCallBack;
import com.java.jbpm.jbpm.service.JbpmService;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Resource;
import com.java.platform.role.vo.Role;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.vo.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;
import org.hibernate.Criteria;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.jbpm.api.ProcessDefinition;

/**
 * 功能资源业务处理实现
 */
public class DomainServiceImpl extends ServiceImpl implements DomainService {
	/**
	 * Used by getTree to name the target of domains whose actionType is 2; it must be injected
	 * before getTree runs on such data.
	 */
	private ViewService viewService;

	/**
	 * Used by getTree to name the target of domains whose actionType is 1.
	 */
	private FormService formService;
	/**
	 * Used by getTree to name the process definition of domains whose actionType is 3.
	 */
	private JbpmService jbpmService;

	public JbpmService getJbpmService() {
		return jbpmService;
	}

	public void setJbpmService(JbpmService jbpmService) {
		this.jbpmService = jbpmService;
	}

	/**
	 * 获得viewService
	 * 
	 * @return viewService
	 */
	public ViewService getViewService() {
		return viewService;
	}

	/**
	 * 设置viewService
	 * 
	 * @param viewService viewService
	 */
	public void setViewService(ViewService viewService) {
		this.viewService = viewService;
	}

	/**
	 * 获得formService
	 * 
	 * @return formService
	 */
	public FormService getFormService() {
		return formService;
	}

	/**
	 * 设置formService
	 * 
	 * @param formService formService
	 */
	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	@Override
	public Domain getDomain(final String id) {
		// Plain lookup by primary key; get, save, update and delete all go through it.
		return (Domain) persistProxy.getOrmPersistence().find(Domain.class, id);
	}

	/**
	 * 获取域算树
	 * 
	 * @return 数据权限树
	 */
	@Override
	public List<Map<String, Object>> getTree() {
		// The HQL has no parameters, so every Domain row is loaded and shaped into the tree.
		Tree<Domain> domainTree = getTree("FROM Domain", null);
		MifTreeHelper treeHelper = new MifTreeHelper(domainTree);
		List<Map<String, Object>> result = treeHelper.format(new MifTreeNodeCreator<Domain>() {
			public MifTreeNode createNode(TreeNode<Domain> node) {
				MifTreeNode menuNode = new MifTreeNode();
				Domain domain = node.getNodeObject();
				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", domain.getDomainName());
				menuNode.setProperty(property);

				Map<String, Object> state = new HashMap<String, Object>();
				// Only depth-0 roots are sent expanded; every deeper node starts collapsed.
				if (node.getDepth() == 0) {
					state.put("open", true);
				} else {
					state.put("open", false);
				}
				menuNode.setState(state);

				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", domain.getDomainId());
				data.put("name", domain.getDomainName());
				data.put("domainName", domain.getDomainName());
				data.put("sort", domain.getSort());
				data.put("ico", domain.getIco());
				data.put("icoOver", domain.getIcoOver());
				data.put("isInuse", domain.getIsInuse());
				data.put("domainType", domain.getDomainType());
				data.put("domainCategory", domain.getDomainCategory());
				data.put("remark", domain.getRemark());

				// formViewName and formViewId are added only when the lookup finds the target, but
				// actionType is added whenever it is set. For example, actionType 2 whose view no
				// longer exists yields actionType 2 with no formViewName.
				if (domain.getActionType() != null && !"".equals(domain.getActionType())) {
					if (domain.getActionType().intValue() == 1) {
						Form form = formService.getFormById(domain.getFormViewId());
						if (form != null) {
							data.put("formViewName", form.getName());
							data.put("formViewId", domain.getFormViewId());
						}
					} else if (domain.getActionType().intValue() == 2) {
						View view = viewService.getViewById(domain.getFormViewId());
						if (view != null) {
							data.put("formViewName", view.getViewName());
							data.put("formViewId", domain.getFormViewId());
						}
					} else if (domain.getActionType().intValue() == 3) {
						ProcessDefinition processDefinition = jbpmService
								.getProcessDefinitionById(domain.getFormViewId());
						if (processDefinition != null) {
							data.put("formViewName", processDefinition.getName());
							data.put("formViewId", domain.getFormViewId());
						}
					}
					data.put("actionType", domain.getActionType());
				}

				List<Map<String, Object>> rList = new ArrayList<Map<String, Object>>();
				// Each resource is reduced to jsFuction, isMain and url; the collection is
				// iterated directly, so it must not be null.
				Set<Resource> resources = domain.getResources();
				for (Resource resource : resources) {
					Map<String, Object> rMap = new HashMap<String, Object>();
					rMap.put("jsFuction", resource.getJsFuction());
					rMap.put("isMain", resource.getIsMain());
					rMap.put("url", resource.getUrl());
					rList.add(rMap);
				}
				data.put("resources", rList);
				menuNode.setData(data);
				// Every node gets type "folder", leaf or not.
				menuNode.setType("folder");
				return menuNode;
			}
		}, true);
		return result;
	}

	/**
	 * 获取域算树
	 * 
	 * @param hql hql
	 * @param objects objects
	 * @return 域算树
	 */
	private Tree<Domain> getTree(String hql, Object[] objects) {
		// A null or empty hql returns null instead of an empty tree.
		if (StringUtils.isEmpty(hql)) {
			return null;
		}
		List<Domain> domains = getPersistProxy().getOrmPersistence().findByHQLQuery(hql, objects);
		List<TreeNode<Domain>> nodeList = new ArrayList<TreeNode<Domain>>();
		for (Domain domain : domains) {
			TreeNode<Domain> node = new TreeNode<Domain>(domain.getDomainId());
			node.setNodeObject(domain);
			// A parent is linked only if it is among the loaded domains; otherwise the node
			// becomes a root. The link is a new TreeNode that carries the parent's id and object.
			Domain parent = domain.getParent();
			if (domains.contains(parent) && parent != null) {
				TreeNode<Domain> parentNode = new TreeNode<Domain>(parent.getDomainId());
				parentNode.setNodeObject(parent);
				node.setParentNode(parentNode);
			}
			nodeList.add(node);
		}
		Tree<Domain> domainTree = new Tree<Domain>(nodeList);
		// Nodes are ordered ascending by sort, and null nodes or objects compare equal. For
		// example, sort 3 against 5 gives -1, so the node with 3 comes first.
		domainTree.sort(new Comparator<TreeNode<Domain>>() {
			@Override
			public int compare(TreeNode<Domain> o1, TreeNode<Domain> o2) {
				if (o1 != null && o2 != null && o1.getNodeObject() != null && o2.getNodeObject() != null) {
					return o1.getNodeObject().getSort() > o2.getNodeObject().getSort() ? 1
							: (o1.getNodeObject().getSort() < o2.getNodeObject().getSort() ? -1 : 0);
				} else {
					return 0;
				}
			}
		});
		return domainTree;
	}

	@Override
	public List findRoleByName() {
		// Runs the named query findById with the fixed argument "1".
		return persistProxy.getOrmPersistence().findByNamedQuery("findById", new Object[] { "1" });
	}

	@Override
	public Set<Domain> get(Collection<String> ids) {
		// A null ids collection gives an empty set. Each id is looked up one at a time.
		Set<Domain> domains = new HashSet<Domain>();
		if (ids != null) {
			for (String id : ids) {
				domains.add(this.getDomain(id));
			}
		}
		return domains;
	}

	@Override
	public void evict(Object obj) {
		// Detaches obj from the Hibernate session, so later changes to it are no longer written
		// back automatically.
		persistProxy.getOrmPersistence().getHibernateTemp().evict(obj);
	}

	@Override
	public List findDomainByQBC(final Domain domain) {
		return persistProxy.getOrmPersistence().findListByField(User.class, new ICriteriaCallBack() {
			@Override
			public void doCreateCriteria(Criteria criteria) {
				criteria.add(Restrictions.eq("domainName", domain.getDomainName()));
			}
		});
	}

	@Override
	public List findDomainPage(final PageSortModel model) {
		// Sorting is added only when prop is non-empty. Only the exact string "asc" sorts
		// ascending; "ASC", null or any other value sorts descending.
		List list = persistProxy.getOrmPersistence().findListByField(Domain.class, new ICriteriaCallBack() {
			@Override
			public void doCreateCriteria(Criteria criteria) {
				String order = model.getOrder();
				String property = model.getProp();
				if (null != property && !"".equals(property)) {
					if ("asc".equals(order)) {
						criteria.addOrder(Order.asc(property));
					} else {
						criteria.addOrder(Order.desc(property));
					}
				}
				// The row count runs on the same criteria first. Clearing the projection and
				// restoring ROOT_ENTITY afterwards makes the later list query return Domain entities
				// instead of a count, so these steps must stay in this order.
				Integer rs = (Integer) criteria.setProjection(Projections.rowCount()).uniqueResult();
				model.setTotalRows(rs.intValue());
				criteria.setProjection(null);
				criteria.setResultTransformer(CriteriaSpecification.ROOT_ENTITY);
				// When isAll is true, no row window is set and the whole result is returned; the
				// total count is still recorded.
				if (!model.isAll()) {
					criteria.setFirstResult(model.getRowStart());
					criteria.setMaxResults(model.getPageSize());
				}
			}
		}, model.getRowStart(), model.getPageSize());
		return list;
	}

	@Override
	public void save(Domain domain) {
		// A parent arriving from the page may carry only an id, so it is replaced by the loaded
		// entity. A blank id leaves the parent as given.
		Domain parent = domain.getParent();
		if (parent != null && StringUtils.isNotBlank(parent.getDomainId())) {
			domain.setParent(this.getDomain(parent.getDomainId()));
		}
		super.add(domain);
	}

	@Override
	public void save(Domain domain, List<Resource> resources, String actionEnable) {
		// The domain's organs are replaced with a set holding only the current user's organ; a
		// logged-in user is required.
		Set<Organ> organs = new HashSet<>();
		organs.add(GlobalSysInfo.getCurrentUser().getOrgan());
		domain.setOrgans(organs);
		if ("0".equals(actionEnable)) {
			domain.setActionType(null);
			domain.setFormViewId(null);
		}
		// The domain is stored before its resources so that each resource points at a persisted
		// domain.
		this.save(domain);
		if (resources != null) {
			for (Resource resource : resources) {
				// 如果是空字符串，用null
				if (StringUtils.isBlank(resource.getJsFuction())) {
					resource.setJsFuction(null);
				}
				// Both sides of the association are set, the resource's domain and the domain's
				// resource set.
				resource.setDomain(domain);
				domain.getResources().add(resource);
				super.add(resource);
			}
		}
	}

	@Override
	public void update(Domain domain, List<Resource> resources, String actionEnable) {
		// A blank id aborts before any entity is loaded or changed.
		if (StringUtils.isBlank(domain.getDomainId())) {
			throw new RuntimeException("domainId为空");
		}
		// Only the listed fields are copied onto the loaded entity; its parent, organs and id stay
		// as stored.
		Domain newDomain = getDomain(domain.getDomainId());
		newDomain.setDomainCategory(domain.getDomainCategory());
		newDomain.setDomainName(domain.getDomainName());
		newDomain.setDomainType(domain.getDomainType());
		newDomain.setIco(domain.getIco());
		newDomain.setIcoOver(domain.getIcoOver());
		newDomain.setIsInuse(domain.getIsInuse());
		newDomain.setRemark(domain.getRemark());
		newDomain.setSort(domain.getSort());
		if ("0".equals(actionEnable)) {
			newDomain.setActionType(null);
			newDomain.setFormViewId(null);
		} else {
			newDomain.setActionType(domain.getActionType());
			newDomain.setFormViewId(domain.getFormViewId());
		}
		// 先删除资源
		for (Resource resource : newDomain.getResources()) {
			// Every existing resource row is deleted before the new list is added, so a resource
			// is never merged or kept.
			super.delete(resource);
		}
		// The edited domain is saved between deleting the old resources and clearing its
		// collection. The cleared set then receives only the new resources; a null list leaves the
		// domain with none.
		super.edit(newDomain);
		// 后添加资源
		newDomain.getResources().clear();
		if (resources != null) {
			for (Resource resource : resources) {
				// 如果是空字符串，用null
				if (StringUtils.isBlank(resource.getJsFuction())) {
					resource.setJsFuction(null);
				}
				resource.setDomain(newDomain);
				newDomain.getResources().add(resource);
				super.add(resource);
			}
		}
	}

	@Override
	public void delete(String id) {
		// The entity is loaded first so that the inherited delete receives a persistent Domain.
		super.delete(getDomain(id));
	}

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel model, Object searchModel, Map<String, ?> multiSearch) {
		return null;
	}
	
}
