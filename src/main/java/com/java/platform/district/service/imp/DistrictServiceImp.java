/*
 * Implements the district service with Hibernate criteria and HQL. A static district tree is built
 * lazily from every District row. It is read and reset only under the class lock, and
 * `addDistrict`, `edit` and `deleteDistrict` set it to null so the next `getTree` rebuilds it.
 * Tree output is sorted by the sort field and turned into maps with the name, the id, the type
 * "folder" and an open flag on the current user's district. Layer codes are numeric strings where
 * each level adds three digits to its parent's code.
 */
package com.java.platform.district.service.imp;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkAppException;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.district.service.IDistrictService;
import com.java.platform.district.vo.District;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.service.Service;
import com.java.platform.user.service.ServiceImpl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class DistrictServiceImp extends ServiceImpl implements IDistrictService, Service {

	/**
	 * 行政区划树，数据从内存读取
	 */
	private static Tree<District> districtTree;

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object param, Map<String, ?> hashMap) {
		DetachedCriteria criteria = null;

		// The presence of "district_organ" alone switches to an organ query; without it, districts
		// are queried.
		if (hashMap != null && hashMap.containsKey("district_organ")) {
			criteria = DetachedCriteria.forClass(Organ.class);
			if (param != null && param instanceof Organ) {
				Organ organ = (Organ) param;
				// The district filter applies only when a code is present, while `status > 0` is
				// added whenever the param is an Organ.
				if (organ.getDistrict() != null && StringUtils.isNotEmpty(organ.getDistrict().getDistrictCode()))
					criteria.add(Restrictions.eq("district", organ.getDistrict()));
				criteria.add(Restrictions.gt("status",0));
			}
		} else {
			criteria = DetachedCriteria.forClass(District.class);
			if (param != null && param instanceof District) {
				District district = (District) param;
				if (StringUtils.isNotEmpty(district.getDistrictCode())) {
					// Reloads the district to read its layer, then matches the district itself or
					// any row whose layer starts with it. For example, layer "110" matches
					// "110001" and "110001002".
					District district2 = get(district.getDistrictCode(), District.class);
					criteria.add(Restrictions.or(Restrictions.eq("districtCode", district.getDistrictCode()), Restrictions.like("layer", district2.getLayer() + "%")));
				}
			}
			if (!GlobalSysInfo.isAdmin()) {
				// `MatchMode.START` turns the user's district layer into a prefix match, so
				// non-admins see only that district and the layers below it.
				criteria.add(Restrictions.like("layer", GlobalSysInfo.getCurrentUser().getOrgan().getDistrict().getLayer(), MatchMode.START));
			}
			criteria.add(Restrictions.gt("dataState", 0));
		}
		return findPageByCriteria(criteria, pageSortModel);
	}

	@Override
	public List<Map<String, Object>> getTree(boolean all) {
		// The whole build, subtree, sort and format run under the class lock, so a concurrent
		// reset cannot interleave with them. Sorting with `all` true reorders the cached tree
		// itself.
		synchronized (DistrictServiceImp.class) {
		if (districtTree == null) {
			@SuppressWarnings("unchecked")
			List<District> list = getPersistProxy().getOrmPersistence().findByHQLQuery("FROM District d");
			List<TreeNode<District>> treeNodes = new ArrayList<TreeNode<District>>();
			for (District district : list) {
				// Each node's id is the district code; the parent link is given as a separate node
				// holding only the parent's code and object.
				TreeNode<District> t = new TreeNode<District>(district.getDistrictCode());
				t.setNodeObject(district);
				t.setId(district.getDistrictCode());
				District pd = district.getPid();
				if (pd != null) {
					TreeNode<District> pid = new TreeNode<District>(pd.getDistrictCode());
					pid.setNodeObject(pd);
					t.setParentNode(pid);
					pid.setId(pd.getDistrictCode());
				}
				treeNodes.add(t);
			}
			districtTree = new Tree<District>(treeNodes);
		}
		Tree<District> allDistrictTree = null;
		if (all) {
			allDistrictTree = districtTree;
		} else {
			District currentDistrict = GlobalSysInfo.getCurrentUser().getOrgan().getDistrict();
			// The subtree is rooted at the current user's organ district.
			allDistrictTree = districtTree.subTree(currentDistrict.getDistrictCode());
		}
		// Sorts ascending by sort value, for example 3 before 5; a node lacking an object compares
		// equal to every other node.
		allDistrictTree.sort(new Comparator<TreeNode<District>>() {
			@Override
			public int compare(TreeNode<District> o1, TreeNode<District> o2) {
				if (o1 == null || o2 == null || o1.getNodeObject() == null || o2.getNodeObject() == null) {
					return 0;
				} else {
					return o1.getNodeObject().getSort() > o2.getNodeObject().getSort() ? 1 : (o1.getNodeObject().getSort() < o2.getNodeObject().getSort() ? -1 : 0);
				}
			}
		});
		List<Map<String, Object>> mtn = new MifTreeHelper<District>(allDistrictTree).format(new MifTreeNodeCreator<District>() {
			@Override
			public MifTreeNode createNode(TreeNode<District> t) {
				MifTreeNode mtn = new MifTreeNode();
				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", t.getNodeObject().getDistrictName());
				mtn.setProperty(property);
				Map<String, Object> state = new HashMap<String, Object>();
				// Only the node matching the current user's district gets `open = true`; every
				// other node gets an empty state map.
				if (t.getNodeObject().getDistrictCode().equals(GlobalSysInfo.getCurrentUser().getOrgan().getDistrict().getDistrictCode())) {
					state.put("open", true);
				}
				mtn.setState(state);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", t.getNodeObject().getDistrictCode());
				mtn.setData(data);
				// Every node is typed "folder", leaves included.
				mtn.setType("folder");
				return mtn;
			}
		});
		return mtn;
		}
	}

	@Override
	public List<Map<String, Object>> getTreeAllNotCache() {
		// This local shadows the static cache, so nothing built here is kept between calls.
		Tree<District> districtTree;
		@SuppressWarnings("unchecked")
		List<District> list = getPersistProxy().getOrmPersistence().findByHQLQuery("FROM District d where d.dataState>0");
		List<TreeNode<District>> treeNodes = new ArrayList<TreeNode<District>>();
		for (District district : list) {
			TreeNode<District> t = new TreeNode<District>(district.getDistrictCode());
			t.setNodeObject(district);
			t.setId(district.getDistrictCode());
			District pd = district.getPid();
			if (pd != null) {
				TreeNode<District> pid = new TreeNode<District>(pd.getDistrictCode());
				pid.setNodeObject(pd);
				t.setParentNode(pid);
				pid.setId(pd.getDistrictCode());
			}
			treeNodes.add(t);
		}
		districtTree = new Tree<District>(treeNodes);
		districtTree.sort(new Comparator<TreeNode<District>>() {
			@Override
			public int compare(TreeNode<District> o1, TreeNode<District> o2) {
				if (o1 == null || o2 == null || o1.getNodeObject() == null || o2.getNodeObject() == null) {
					return 0;
				} else {
					return o1.getNodeObject().getSort() > o2.getNodeObject().getSort() ? 1 : (o1.getNodeObject().getSort() < o2.getNodeObject().getSort() ? -1 : 0);
				}
			}
		});
		List<Map<String, Object>> mtn = new MifTreeHelper<District>(districtTree).format(new MifTreeNodeCreator<District>() {
			@Override
			public MifTreeNode createNode(TreeNode<District> t) {
				MifTreeNode mtn = new MifTreeNode();
				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", t.getNodeObject().getDistrictName());
				mtn.setProperty(property);
				Map<String, Object> state = new HashMap<String, Object>();
				if (t.getNodeObject().getDistrictCode().equals(GlobalSysInfo.getCurrentUser().getOrgan().getDistrict().getDistrictCode())) {
					state.put("open", true);
				}
				mtn.setState(state);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", t.getNodeObject().getDistrictCode());
				mtn.setData(data);
				mtn.setType("folder");
				return mtn;
			}
		});
		return mtn;
	}

	@Override
	public Serializable addDistrict(District district) {
		// The district must name a parent code that exists in storage.
		District pd = get(district.getPid().getDistrictCode(), District.class);
		// 层级编码 = 上级层级编码 * 1000 + 1，或已有下级中最大的层级编码 + 1
		BigDecimal layer = new BigDecimal(pd.getLayer()).multiply(new BigDecimal(1000));
		// Example: parent layer "110" gives 110000; with children 110001 and 110003 the new layer
		// is 110004, and with no children it is 110001. BigDecimal keeps long codes exact.
		for (District child : pd.getChildren()) {
			if (child.getLayer() != null && new BigDecimal(child.getLayer()).compareTo(layer) > 0)
				layer = new BigDecimal(child.getLayer());
		}
		district.setLayer(layer.add(BigDecimal.ONE).toString());
		// Data state 1 lets the new row pass the `> 0` filters.
		district.setDataState(1);
		// Clears the cache before saving so the next `getTree` rebuilds.
		synchronized (DistrictServiceImp.class) { districtTree = null; }
		return add(district);
	}

	@Override
	public void edit(Object poj) {
		// Every edit through this service resets the tree, including the organ edits from
		// `updateDistrict_Organ`.
		super.edit(poj);
		synchronized (DistrictServiceImp.class) { districtTree = null; }
	}

	@Override
	public String deleteDistrict(District district) {
		// Only children with a data state above zero block the delete; it throws PM-DISTRICTO002
		// when any exist.
		List<?> child = getPersistProxy().getOrmPersistence().findByHQLQuery("from District d where d.pid=? and d.dataState>0", new Object[] { district });
		if (child.size() > 0) {
			throw new FrameworkAppException("PM-DISTRICTO002");
		} else {
			// Reloads the stored district because the argument may carry only its code; any linked
			// organ blocks the delete with PM-DISTRICTO001.
			district = get(district.getDistrictCode(), District.class);
			if (district.getOrgans().size() > 0) {
				throw new FrameworkAppException("PM-DISTRICTO001", district.getDistrictName());
			}
			delete(district);
			synchronized (DistrictServiceImp.class) { districtTree = null; }
		}
		return "删除行政区划[" + district.getDistrictName() + "]成功！";
	}

	@Override
	public void updateDistrict_Organ(String organId) {
		// Sets the organ's district to null and saves it through the overridden `edit`, which also
		// resets the tree cache.
		Organ organ = get(organId, Organ.class);
		organ.setDistrict(null);
		edit(organ);

	}
}
