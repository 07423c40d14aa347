/*
 * Manages subject categories stored as SubjectType rows, each carrying a layer string that encodes
 * its hierarchy path with two digits per level. The tree view loads every row, links each one to
 * its parent when that parent was loaded too, sorts by the sort field and renders open folder
 * nodes as maps. The paged list filters by name and by a layer prefix that selects a category
 * together with all its descendants. Save and update derive layers through nextChildLayer; update
 * also rewrites descendants' layer prefixes when the parent changes, and delete refuses categories
 * that have children. Each write returns a user-facing message string.
 */
package com.java.mbi.server.subjecttype.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.subjecttype.service.SubjectTypeService;
import com.java.mbi.server.subjecttype.vo.SubjectType;
import com.java.platform.user.service.ServiceImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;

/**
 * 主题分类服务实现类
 *
 */
public class SubjectTypeServiceImpl extends ServiceImpl implements SubjectTypeService {
	
	@SuppressWarnings("rawtypes")
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object criteria, Map<String, ?> values) {

		return null;
	}

	@Override
	public List<Map<String, Object>> getTree(){
		String hql = "FROM SubjectType s ";
		// The helper returns null when the table is empty, and that null goes straight into
		// MifTreeHelper.
		Tree<SubjectType> tree = getTree(hql, new Object[]{});
		MifTreeHelper treeHelp = new MifTreeHelper(tree);
		// Every category is rendered the same way: its name as a property, the state open=true,
		// its id as data, and the type "folder".
		List<Map<String, Object>> list = treeHelp.format(new MifTreeNodeCreator<SubjectType>(){
			@Override
			@SuppressWarnings("rawtypes")
			public MifTreeNode createNode(TreeNode<SubjectType> treeNode) {
				MifTreeNode node = new MifTreeNode();
				Map<String, Object> map =new HashMap<String, Object>();
				map.put("name", treeNode.getNodeObject().getSubjectTypeName());
				node.setProperty(map);
				Map<String, Object> maps = new HashMap<String, Object>();
				maps.put("open", true);
				node.setState(maps);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", treeNode.getNodeObject().getSubjectTypeId());
				node.setData(data);
				node.setType("folder");
				return node;
			}
		});
		return list;		
		
	}

	/**
	 * 获取对象树
	 * 
	 * @param hql
	 * @param args
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private Tree<SubjectType> getTree(String hql ,Object [] args){
		
		// Loads every SubjectType row, because the HQL has no filter and no arguments.
		@SuppressWarnings("unchecked")
		List<SubjectType> subjectTypes = getPersistProxy().getOrmPersistence().findByHQLQuery(hql ,args);
			
		// A null or empty result returns null instead of an empty tree.
		if(subjectTypes != null && subjectTypes.size() >=1){
			List<TreeNode<SubjectType>> nodes = new ArrayList<TreeNode<SubjectType>>();
			
			for(SubjectType cm :subjectTypes ){
				TreeNode<SubjectType> node = new TreeNode<SubjectType>(cm.getSubjectTypeId());
				node.setNodeObject(cm);
				node.setId(cm.getSubjectTypeId());
				SubjectType parentCm = cm.getParent();
				// A parent link is set only when the parent entity is among the loaded rows
				// (contains uses SubjectType.equals). The linked parent is a fresh TreeNode
				// carrying the parent's id and object, not the node built for that parent in this
				// loop.
				if(subjectTypes.contains(parentCm) && parentCm != null){
					TreeNode<SubjectType> parentNode = new TreeNode<SubjectType>(parentCm.getSubjectTypeId());
					parentNode.setNodeObject(parentCm);
					node.setParentNode(parentNode);
			        parentNode.setId(parentCm.getSubjectTypeId());
				}
				
				nodes.add(node);
			}
			Tree<SubjectType> tree = new Tree<SubjectType>(nodes);
			// Orders nodes by sort, ascending, with a null sort placed last: sort 2 against null
			// gives -1, so 2 comes first. intValue truncates, so 1.2 and 1.9 compare as equal.
			tree.sort(new Comparator<TreeNode<SubjectType>>() {
				public int compare(TreeNode<SubjectType> arg0, TreeNode<SubjectType> arg1) {
					if( arg0 == null || arg1 == null ||arg0.getNodeObject() == null || arg1.getNodeObject() == null){
						return 0;
					}
					BigDecimal sort1 = arg0.getNodeObject().getSort();
					BigDecimal sort2 = arg1.getNodeObject().getSort();
					if (sort1 == null || sort2 == null) {
						return sort1 == sort2 ? 0 : (sort1 == null ? 1 : -1);
					}
					int s1 = sort1.intValue();
					int s2 = sort2.intValue();
					return s1 > s2 ? 1 : (s1 < s2 ? -1 : 0);
				}
			});

			return tree;
		}
		return null;
	}
	
	/**
	 * 获取主题分类分页列表
	 * 
	 * @param psm	查询对象
	 * @return 
	 */
	public List<SubjectType> getSubjectTypePageList(PageSortModel psm, SubjectType subjectType) {
		
		Map<String, Object> map = new HashMap<String, Object>();
		String none = null;
		// "WHERE 1=1" lets every optional filter start with AND.
		StringBuilder query = new StringBuilder("FROM SubjectType c WHERE 1=1 ");
		if(subjectType != null ) {
			if (subjectType.getSubjectTypeName() != null && !"".equals(subjectType.getSubjectTypeName())) {
				// The empty check runs on the untrimmed name, so a name of only spaces trims to ""
				// and the pattern becomes "%%", which matches every name.
				map.put("subjectTypeName", "%" + subjectType.getSubjectTypeName().trim() + "%");
				query.append(" AND c.subjectTypeName LIKE :subjectTypeName");
			}
			if (subjectType.getSubjectTypeId() != null && !"".equals(subjectType.getSubjectTypeId())) {
				// The filter looks up the selected record and matches its layer as a prefix, so
				// layer 101 gives "101%" and returns 101 itself along with 10102 and 1010201.
				SubjectType st = getSubjectTypeById(subjectType.getSubjectTypeId());
				map.put("layer",st.getLayer() + "%");
				query.append(" AND c.layer LIKE :layer");
			}
		}
		query.append(" ORDER BY c.sort ");
		
		// listForEc applies the paging and sorting carried by psm to the built HQL and named
		// parameters.
		return (List<SubjectType>) listForEc(String.valueOf(query), psm, map);
	}
	
	/**
	 * 根据ID获取主题分类
	 * 
	 * @param id
	 * @return
	 */
	public SubjectType getSubjectTypeById(String id) {
		return get(id, SubjectType.class);
	}
	 
	/**
	 * 根据主题分类ID获取子主题分类
	 * 
	 * @param id	主题分类ID
	 * @return
	 */
	public List<SubjectType> getSubjectTypeChildrenById(String id) {

		Map<String, Object> map = new HashMap<String, Object>();
		String none = null;
		
		map.put("subjectTypeParentId", id);
		
		// Matches direct children only; deeper descendants are not returned.
		StringBuilder query = new StringBuilder("FROM SubjectType s where s.parent.subjectTypeId = :subjectTypeParentId");
		
		return list(String.valueOf(query), -1, -1, map);
	}
	
	/**
	 * 保存主题分类
	 * 
	 * @param subjectType
	 * @return
	 */
	public String saveSubjectType(SubjectType subjectType) {
		// Requires a parent with an id that resolves to a stored record, because nextChildLayer
		// reads that record's layer. The layer is set before add so it is stored with the new row.
		String layer = nextChildLayer(subjectType.getParent().getSubjectTypeId());
		
		subjectType.setLayer(layer);
		add(subjectType);
		return "保存主题信息成功！";
	}
	
	/**
	 * Layer = highest existing child layer + 1, or parent layer × 100 + 1 when there are no
	 * children. Parent 101 whose highest child is 10102 gives 10103. Two digits per level, so
	 * only 99 children per parent fit before the code reaches the next parent's range.
	 */
	private String nextChildLayer(String parentId) {
		SubjectType subjectTypeParent2 = getSubjectTypeById(parentId);
		
		// Base value: parent layer 101 gives 10100, so the first child becomes 10101.
		BigDecimal subjectType1 = new BigDecimal(subjectTypeParent2.getLayer()).multiply(new BigDecimal(100));
		
		List<SubjectType> subjectTypes = getSubjectTypeChildrenById(parentId);
		for (SubjectType child : subjectTypes) {
			// Children with a null layer are skipped, and only a layer above the current maximum
			// replaces it.
			if (child.getLayer() != null && new BigDecimal(child.getLayer()).compareTo(subjectType1) > 0)
				subjectType1 = new BigDecimal(child.getLayer());
		}
		return subjectType1.add(BigDecimal.ONE).toString();
	}
	
	/**
	 * 更新主题分类
	 * 
	 * @param subjectType
	 * @return
	 */
	public String updateSubjectType(SubjectType subjectType) {
		SubjectType subjectTypeOld = getSubjectTypeById(subjectType.getSubjectTypeId());
		
		if (subjectTypeOld == null) {
			return "主题[" + subjectType.getSubjectTypeName() + "]不存在！";
		} else {
			// Assumes the submitted parent is non-null; choosing the record itself as its parent
			// is refused before anything is written.
			if (subjectTypeOld.getSubjectTypeId().equals(subjectType.getParent().getSubjectTypeId()))
				return "上级主题不能设置为自己！";
			else {
				// The layer is recomputed only when the parent changes (or none is stored), using the
				// same rule as save; the descendants take the new prefix.
				if (subjectTypeOld.getParent() == null || !subjectTypeOld.getParent().getSubjectTypeId().equals(subjectType.getParent().getSubjectTypeId())) {
					// The new layer comes from the new parent's current children, computed while
					// the record still sits under its old parent.
					String layer = nextChildLayer(subjectType.getParent().getSubjectTypeId());
					
					String oldLayer = subjectTypeOld.getLayer();
					@SuppressWarnings("unchecked")
					List<SubjectType> descendants = getPersistProxy().getOrmPersistence().findByHQLQuery("from SubjectType s where s.layer like ? ", new Object[]{oldLayer + "%"});
					// When no old layer is stored, no descendants are rewritten.
					if (descendants != null && oldLayer != null) {
						for (SubjectType d : descendants) {
							if (!d.getSubjectTypeId().equals(subjectTypeOld.getSubjectTypeId()) && d.getLayer() != null) {
								d.setLayer(layer + d.getLayer().substring(oldLayer.length()));
								edit(d);
							}
						}
					}
					subjectTypeOld.setLayer(layer);
				}
				// Only parent, sort, name and description are copied from the submitted object;
				// other stored fields keep their values.
				subjectTypeOld.setParent(subjectType.getParent());
				subjectTypeOld.setSort(subjectType.getSort());
				subjectTypeOld.setSubjectTypeName(subjectType.getSubjectTypeName());
				subjectTypeOld.setDescription(subjectType.getDescription());
				edit(subjectTypeOld);
			}
		}
		return "更新主题信息成功！";
	}
	
	/**
	 * 根据主题分类ID删除主题分类
	 * 
	 * @param subjectType
	 * @return
	 */
	public String deleteSubjectType(SubjectType subjectType) {
		SubjectType subjectTypeOld = getSubjectTypeById(subjectType.getSubjectTypeId());
		
		if (subjectTypeOld != null) {
			@SuppressWarnings("unchecked")
			List<SubjectType> list = persistProxy.getOrmPersistence().findByHQLQuery("from SubjectType s where s.parent = ? ", new Object[]{subjectTypeOld});
			
			if(list != null && list.size() > 0)
				return "主题分类[" + subjectTypeOld.getSubjectTypeName() + "]下有子节点，故不能删除！";
			
			// Deletes the freshly loaded entity, not the submitted object.
			super.delete(subjectTypeOld);
			return "删除主题分类[" + subjectTypeOld.getSubjectTypeName() + "]成功！";
		} else {
			return "选择的主题分类不存在，故删除失败！";
		}
	} 
}
