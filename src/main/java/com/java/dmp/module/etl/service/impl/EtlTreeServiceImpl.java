/*
 * Loads every EtlTree row with one HQL query, links each row to its parent when the parent is also
 * in the result, and hands the resulting tree to MifTreeHelper. Each node is formatted as an open
 * folder whose name is the tree name and whose data holds the row id. The list of formatted maps
 * is returned for JSON output.
 */
package com.java.dmp.module.etl.service.impl;

import com.java.dmp.module.etl.service.EtlTreeService;
import com.java.dmp.module.etl.vo.EtlTree;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;

public class EtlTreeServiceImpl extends ServiceImpl implements EtlTreeService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel,
			Object condition, Map<String, ?> criteriaMap) {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> getTree() {
		// The helper returns null when the query yields no rows.
		Tree<EtlTree> tree = getTree("FROM EtlTree b ");
		// 格式化
		MifTreeHelper helper = new MifTreeHelper(tree);
		final List<Map<String,Object>> ftree = helper.format(new MifTreeNodeCreator<EtlTree>() {
			@SuppressWarnings("unchecked")
			@Override
			public MifTreeNode createNode(TreeNode<EtlTree> nodeData) {
				MifTreeNode node = new MifTreeNode();
				Map property = new HashMap();
				property.put("name", nodeData.getNodeObject().getTreeName());
				Map state = new HashMap();
				state.put("open", true);
				node.setProperty(property);
				node.setState(state);
				Map data = new HashMap();
				data.put("id", nodeData.getNodeObject().getId());
				node.setData(data);
				node.setType("folder");
				return node;
			}
		});
		return ftree;
	}

	/**
	 * 按HQL查询ETL树节点并构建树
	 * 
	 * @param hql 查询语句
	 * @param values 查询参数
	 * @return 树，无数据时为null
	 */
	private Tree<EtlTree> getTree(String hql,Object... values) {
		List<?> list = getPersistProxy().getOrmPersistence().findByHQLQuery(hql, values);

		if (list == null || list.size() < 1) {
			return null;
		}

		EtlTree b;
		TreeNode<EtlTree> node;
		TreeNode<EtlTree> parentNode = null;
		EtlTree tb;
		List<TreeNode<EtlTree>> nodeList = new ArrayList<TreeNode<EtlTree>>();
		for (Object object : list) {
			b = (EtlTree) object;
			node = new TreeNode<EtlTree>(b.getId());
			node.setNodeObject(b);
			node.setId(b.getId());
			// A parent is attached only when it is itself in the result list, so a row whose
			// parent is null or missing from the result becomes a root. The parent is a new
			// TreeNode carrying the parent's id and object, not the node built for that row.
			if ((tb = b.getParent()) != null && list.contains(tb)) {
				parentNode = new TreeNode<EtlTree>(tb.getId());
				parentNode.setNodeObject(tb);
				node.setParentNode(parentNode);
				parentNode.setId(tb.getId());
			}
			nodeList.add(node);
		}
		return new Tree<EtlTree>(nodeList);
	}
}
