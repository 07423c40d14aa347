/*
 * Persists and queries dimension usages (DimUse), each of which links a measure value group, a
 * table and a foreign key to a dimension structure node. The list method builds HQL with optional
 * LIKE filters and pages it through listForEc. Save and update take the usage's dimension from its
 * chosen DimStruct rather than from the submitted object. Update and delete reload the row by id
 * and return a failure message when it is gone.
 */
package com.java.mbi.server.dimuse.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.dimandstruct.vo.DimStruct;
import com.java.mbi.server.dimuse.service.DimUseService;
import com.java.mbi.server.dimuse.vo.DimUse;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 实体<tt>DimUse</tt>服务的实现
 */
public class DimUseServiceImpl extends ServiceImpl implements DimUseService {

	/**
	 * 不支持按条件分页查询，始终返回null
	 */
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object criteria, Map<String, ?> map) {
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimuse.service.DimUseService#getDimUsePageList(com.java.ec.common.PageSortModel, com.java.mbi.server.dimuse.vo.DimUse)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DimUse> getDimUsePageList(PageSortModel pageSortModel,
			DimUse dimUse) {
		
		Map<String,Object> map = new HashMap<String, Object>();
    	// "1=1" lets each optional filter be appended with " AND ..." whether or not it comes
    	// first.
    	StringBuilder queryString = new StringBuilder("FROM DimUse d WHERE 1=1 ");
    	
    	if(dimUse != null) {
    		
    		// The group-name and dimension-name tests check the untrimmed text, while the pattern
    		// uses the trimmed text. The table-name and foreign-key filters trim for both the test
    		// and the pattern.
    		if (dimUse.getMeasureValueGroup() != null && dimUse.getMeasureValueGroup().getMeasureValueGroupName() != null && !"".equals(dimUse.getMeasureValueGroup().getMeasureValueGroupName())) {

    			map.put("measureValueGroupName", "%" + dimUse.getMeasureValueGroup().getMeasureValueGroupName().trim() + "%");
    			queryString.append(" AND d.measureValueGroup.measureValueGroupName LIKE :measureValueGroupName");
    		}
    		
    		if (dimUse.getTableName() != null && !"".equals(dimUse.getTableName().trim())) {

    			map.put("tableName", "%" + dimUse.getTableName().trim() + "%");
    			queryString.append(" AND d.tableName LIKE :tableName");
    		}
    		
    		if (dimUse.getForeignKey() != null && !"".equals(dimUse.getForeignKey().trim())) {

    			map.put("foreignKey", "%" + dimUse.getForeignKey().trim() + "%");
    			queryString.append(" AND d.foreignKey LIKE :foreignKey");
    		}
    		
    		if (dimUse.getDim() != null && dimUse.getDim().getDimName() != null && !"".equals(dimUse.getDim().getDimName())) {

    			map.put("dimName", "%" + dimUse.getDim().getDimName().trim() + "%");
    			queryString.append(" AND d.dim.dimName LIKE :dimName");
    		}
    	}
    	
    	// Unlike the Dim and DimStruct lists, no ORDER BY is appended. Each map key matches a
    	// :placeholder in the query.
    	return (List<DimUse>)listForEc(String.valueOf(queryString), pageSortModel, map);
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimuse.service.DimUseService#saveDimUse(com.java.mbi.server.dimuse.vo.DimUse)
	 */
	@Override
	public String saveDimUse(DimUse dimUse) {
		
		// The dimension is taken from the stored DimStruct with the submitted id, so the saved
		// usage always points at that structure's dimension. This requires dimStruct and its id to
		// be set and the structure to exist.
		dimUse.setDim(get(dimUse.getDimStruct().getDimStructId(), DimStruct.class).getDim());
		add(dimUse);
		return "新增维度用法成功！";
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimuse.service.DimUseService#updateDimUse(com.java.mbi.server.dimuse.vo.DimUse)
	 */
	@Override
	public String updateDimUse(DimUse dimUse) {
		
		DimUse d = get(dimUse.getDimUseId(), DimUse.class);
		
		if (d == null) {
			
			return "选择的维度用法不存在，故更新失败！";
		}
		
		d.setDimStruct(dimUse.getDimStruct());
		// The same derivation as in saveDimUse, so changing the structure also moves the usage to
		// that structure's dimension.
		d.setDim(get(dimUse.getDimStruct().getDimStructId(), DimStruct.class).getDim());
		d.setDescription(dimUse.getDescription());
		d.setForeignKey(dimUse.getForeignKey());
		d.setMeasureValueGroup(dimUse.getMeasureValueGroup());
		d.setTableName(dimUse.getTableName());
		
		edit(d);
		
		return "更新维度用法成功！";
	}

	/* (non-Javadoc)
	 * @see com.java.mbi.server.dimuse.service.DimUseService#deleteDimUse(com.java.mbi.server.dimuse.vo.DimUse)
	 */
	@Override
	public String deleteDimUse(DimUse dimUse) {
		
		// Only the id of the argument is used, and the stored copy is what gets deleted.
		DimUse d = get(dimUse.getDimUseId(), DimUse.class);
		
		if (d != null) {
			
			super.delete(d);
			return "删除维度用法成功！";
		}
		
		return "选择的维度用法不存在，故删除失败！";
	}
}
