/*
 * Serves list, add, update and delete for dimensions (Dim) and their structure nodes (DimStruct),
 * built on the inherited ServiceImpl persistence helpers. The list methods build an HQL string and
 * a map of named LIKE parameters, then pass both, with the paging model, to listForEc. The update
 * and delete methods first reload the stored entity by id and return a failure message when it is
 * absent. Deletes also refuse while dependent rows exist: structures under a dimension, or child
 * nodes under a structure. Each mutating method returns a user-facing message instead of throwing
 * on these checks.
 */
package com.java.mbi.server.dimandstruct.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.dimandstruct.service.DimAndStructService;
import com.java.mbi.server.dimandstruct.vo.Dim;
import com.java.mbi.server.dimandstruct.vo.DimStruct;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 实体<tt>Dim</tt>的服务实现类	
 */
public class DimAndStructServiceImpl extends ServiceImpl implements DimAndStructService {

	/**
	 * 不支持按条件分页查询，始终返回null
	 */
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object criteria, Map<String, ?> map) {
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimandstruct.service.DimAndStructService#getDimPageList(com.java.ec.common.PageSortModel, com.java.mbi.server.dimandstruct.vo.Dim)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Dim> getDimPageList(PageSortModel pageSortModel, Dim dim) {
		
		Map<String,Object> map = new HashMap<String, Object>();
    	Object saleStatus = null;
    	// Starting with "1=1" lets each optional filter append " AND ..." without checking whether
    	// it is the first condition.
    	StringBuilder queryString = new StringBuilder("FROM Dim d WHERE 1=1 ");
    	
    	// The name is trimmed both for the blank test and for the pattern, so " sales " searches
    	// "%sales%". A null dim or a blank name lists all dimensions.
    	if(dim != null && dim.getDimName() != null && !"".equals(dim.getDimName().trim())) {
    		map.put("dimName", "%" + dim.getDimName().trim() + "%");
    		queryString.append(" AND d.dimName LIKE :dimName");
    	}
    	
    	//排序
    	queryString.append(" ORDER BY d.sort ");
    	
    	// The query text, the paging model and the parameter map go to the inherited listForEc.
    	// Each map key must match a :placeholder in the appended clauses.
    	return (List<Dim>)listForEc(String.valueOf(queryString), pageSortModel, map);
		
	}
	
	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimandstruct.service.DimAndStructService#saveDim(com.java.mbi.server.dimandstruct.vo.Dim)
	 */
	@Override
	public String saveDim(Dim dim) {
		
		add(dim);
		return "新增维度[" + dim.getDimName() + "]成功！";
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimandstruct.service.DimAndStructService#updateDim(com.java.mbi.server.dimandstruct.vo.Dim)
	 */
	@Override
	public String updateDim(Dim dim) {
		
		// The argument only carries the id and the new values. The stored copy is loaded so that
		// fields not copied below keep their stored values.
		Dim d = get(dim.getDimId(), Dim.class);
		
		if (d == null) {
			
			return "选择的维度不存在，故更新失败！";
		}
		
		d.setDimName(dim.getDimName());
		d.setSort(dim.getSort());
		d.setDescription(dim.getDescription());
		
		edit(d);
		
		return "更新维度[" + dim.getDimName() + "]成功！";
	}
	
	@Override
	public String deleteDim(Dim dim) {
		
		Dim d = get(dim.getDimId(), Dim.class);
		
		if (d != null) {
			
			// Any DimStruct that references this dimension blocks deletion, so its structure nodes
			// must be removed first.
			@SuppressWarnings("unchecked")
			List<DimStruct> list = persistProxy.getOrmPersistence().findByHQLQuery("from DimStruct d where d.dim = ? ", new Object[]{d});
			
			if (list != null && list.size() > 0) {
				
				return "维度[" + d.getDimName() + "]下有维度结构，故不能删除！";
			}
			else {
				
				super.delete(d);
				return "删除维度[" + d.getDimName() + "]成功！";
			}
		}
		
		return "选择的维度不存在，故删除失败！";
	}
	
	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimandstruct.service.DimAndStructService#getDimStructPageList(com.java.ec.common.PageSortModel, com.java.mbi.server.dimandstruct.vo.DimStruct)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DimStruct> getDimStructPageList(PageSortModel pageSortModel, DimStruct dimStruct) {
		
		Map<String,Object> map = new HashMap<String, Object>();
    	Object saleStatus = null;
    	StringBuilder queryString = new StringBuilder("FROM DimStruct d WHERE 1=1 ");
    	
    	if(dimStruct != null) {
    		
    		// Unlike the other two filters, this blank test uses the untrimmed name. A name of
    		// only spaces therefore passes and becomes "%%", which matches every name.
    		if (dimStruct.getDim() != null && dimStruct.getDim().getDimName() != null && !"".equals(dimStruct.getDim().getDimName())) {
        		
        		map.put("dimName", "%" + dimStruct.getDim().getDimName().trim() + "%");
        		queryString.append(" AND d.dim.dimName LIKE :dimName");
        	}
        	
        	if(dimStruct.getTableName() != null && !"".equals(dimStruct.getTableName().trim())) {
        		
        		map.put("tableName", "%" + dimStruct.getTableName().trim() + "%");
        		queryString.append(" AND d.tableName LIKE :tableName");
        	}
        	
        	if(dimStruct.getAttributeName() != null && !"".equals(dimStruct.getAttributeName().trim())) {
        		
        		map.put("attributeName", "%" + dimStruct.getAttributeName().trim() + "%");
        		queryString.append(" AND d.attributeName LIKE :attributeName");
        	}
    	}
    	
    	//排序
    	queryString.append(" ORDER BY d.sort, d.tableName, d.dimStructId ");
    	
    	// The appended ORDER BY sorts by sort, then tableName, then dimStructId, which gives a
    	// fixed order among rows with equal sort values.
    	return (List<DimStruct>)listForEc(String.valueOf(queryString), pageSortModel, map);
	}
	
	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimandstruct.service.DimAndStructService#saveDimStruct(com.java.mbi.server.dimandstruct.vo.DimStruct)
	 */
	@Override
	public String saveDimStruct(DimStruct dimStruct) {
		
		//如果是根
		if (dimStruct != null && "1".equals(dimStruct.getIsRootType())) {
			
			// For a root node ("1"), attributeName and sortCode are overwritten with the
			// dimension's name before add, so the stored row and the returned message both show
			// it. For example, dimension "Region" gives attributeName "Region".
			dimStruct.setAttributeName(dimStruct.getDim().getDimName());
			dimStruct.setSortCode(dimStruct.getDim().getDimName());
		}
		add(dimStruct);
		return "新增维度结构[" + dimStruct.getAttributeName() + "]成功！";
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimandstruct.service.DimAndStructService#updateDimStruct(com.java.mbi.server.dimandstruct.vo.DimStruct)
	 */
	@Override
	public String updateDimStruct(DimStruct dimStruct) {
		
		// As in updateDim, only the id and the new values are taken from the argument. All fields
		// are then copied onto the stored entity.
		DimStruct d = get(dimStruct.getDimStructId(), DimStruct.class);
		
		if (d == null) {
			
			return "选择的维度结构不存在，故更新失败！";
		}
		
		d.setDim(dimStruct.getDim());
		d.setParent(dimStruct.getParent());
		d.setSortCode(dimStruct.getSortCode());
		d.setSortRule(dimStruct.getSortRule());
		d.setTableName(dimStruct.getTableName());
		d.setAttributeCode(dimStruct.getAttributeCode());
		d.setAttributeName(dimStruct.getAttributeName());
		d.setSort(dimStruct.getSort());
		d.setIsRootType(dimStruct.getIsRootType());
		
		// This override runs after the field copy, so for root nodes it wins over any submitted
		// attributeName and sortCode.
		if (dimStruct != null && "1".equals(dimStruct.getIsRootType())) {
			
			d.setAttributeName(dimStruct.getDim().getDimName());
			d.setSortCode(dimStruct.getDim().getDimName());
		}
		
		edit(d);
		
		return "更新维度结构[" + d.getAttributeName() + "]成功！";
	}
	
	@Override
	public String deleteDimStruct(DimStruct dimStruct) {
		
		DimStruct d = get(dimStruct.getDimStructId(), DimStruct.class);
		
		if (d != null) {
			
			// A node that is the parent of any other node cannot be deleted, so a tree must be
			// removed from the leaves upward.
			@SuppressWarnings("unchecked")
			List<DimStruct> list = persistProxy.getOrmPersistence().findByHQLQuery("from DimStruct d where d.parent = ? ", new Object[]{d});
			
			if (list != null && list.size() > 0) {
				
				return "维度结构[" + d.getAttributeName() + "]下有子节点，故不能删除！";
			}
			else {
				
				super.delete(d);
				return "删除维度结构[" + d.getAttributeName() + "]成功！";
			}
		}
		
		return "选择的维度结构不存在，故删除失败！";
	}
}
