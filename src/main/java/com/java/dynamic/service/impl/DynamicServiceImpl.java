/*
 * Converts a flat list of TreeDto entries into nested maps through the featherfly tree library.
 * Each entry becomes a TreeNode, linked to a node built from its parent's id; the nodes form a
 * Tree, and MifTreeHelper formats it with a creator that shapes every node. Subclass services
 * inherit getTree and the dynamicDao field.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.DynamicDao;
import com.java.dynamic.dto.TreeDto;
import com.java.dynamic.service.DynamicService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;
import org.featherfly.commons.tree.component.MifTreeHelper;
import org.featherfly.commons.tree.component.MifTreeNode;
import org.featherfly.commons.tree.component.MifTreeNodeCreator;

/**
 * 动态表ServiceImpl
 */
public class DynamicServiceImpl implements DynamicService{
	
	private DynamicDao dynamicDao;

	public DynamicDao getDynamicDao() {
		return dynamicDao;
	}

	public void setDynamicDao(DynamicDao dynamicDao) {
		this.dynamicDao = dynamicDao;
	}

	/**
	 * 根据树结构原理获得层级树
	 */
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Map<String, Object>> getTree(List<TreeDto> treeDtos) {
		List<TreeNode> nodes=new ArrayList<TreeNode>();
		for(int i = 0;i < treeDtos.size();i ++){
			TreeDto t = treeDtos.get(i);
			
			TreeNode<TreeDto> tree=new TreeNode<TreeDto>(t.getCurrentId());
			tree.setNodeObject(t);
			
			TreeDto n = t.getParent();
			// A parent is linked only when it is non-null and contained in the input list;
			// otherwise the node is left without a parent node.
			if(treeDtos.contains(n) && n != null){
				
				TreeNode<TreeDto> typN=new TreeNode<TreeDto>(n.getCurrentId());
				typN.setNodeObject(n);
				
				typN.setId(n.getCurrentId());
				tree.setParentNode(typN);
			}
			nodes.add(tree);
		}
		
		Tree tree=new Tree(nodes);
		MifTreeHelper helper=new MifTreeHelper(tree);
		MifTreeNodeCreator<TreeDto> MTNC = new MifTreeNodeCreator<TreeDto>(){
			public MifTreeNode createNode(TreeNode<TreeDto> node) {
				MifTreeNode n=new MifTreeNode();
				
				Map<String,Object> cp = new HashMap<String, Object>();
				cp.put("name", node.getNodeObject().getCurrentName());
				n.setProperty(cp);
				
				Map<String,Object> ns = new HashMap<String,Object>();
				// Nodes without a parent are marked open; each node gets its name as a property,
				// its id as data and the type folder.
				if(node.getParentNode() == null){
					ns.put("open",true);
				}
				n.setState(ns);						

				Map<String,Object> nd = new HashMap<String, Object>();
				nd.put("id", node.getNodeObject().getCurrentId());
				n.setData(nd);
				n.setType("folder");
				
				return n;
			}
		};
		
		return helper.format(MTNC);
	}
}
