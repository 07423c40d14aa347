/*
 * Stores and queries database types and their connection settings (DataBaseTypeDetail) through the
 * persistence helpers inherited from ServiceImpl, and returns a Chinese status message from each
 * write. The list queries start from "WHERE 1=1" and add an HQL condition plus a named parameter
 * for each filled-in criteria field. Updates load the stored entity and copy a fixed set of fields
 * onto it before calling edit. Deletes first look for rows that point at the entity (details for a
 * type, SubjectType rows for a detail) and return a refusal message instead of deleting. Enabling
 * a detail first sets every enabled detail to "0" and then sets the chosen one to "1".
 */
package com.java.mbi.server.datatype.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.datatype.service.DataSourceService;
import com.java.mbi.server.datatype.vo.DataBaseType;
import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSourceServiceImpl extends ServiceImpl implements DataSourceService {

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object transformer, Map<String, ?> params) {
		return null;
	}


	@Override
	public DataBaseType getDataBaseTypeById(String dataBaseTypeId) {
		return get(dataBaseTypeId, DataBaseType.class);
	}

	@Override
	public List<DataBaseType> getDataBaseTypePageList(PageSortModel pageSortModel, DataBaseType dataBaseType) {
		Map<String, Object> params = new HashMap<String, Object>();
		Object transformer = null;
		
		// With "WHERE 1=1" each filter can be appended as " AND ..." without checking whether it
		// is the first; with no criteria the query returns every DataBaseType.
		StringBuilder selectSql = new StringBuilder("FROM DataBaseType c WHERE 1=1 ");
		
		// A null criteria object or blank fields mean no filter; a value such as " ora " is
		// trimmed and wrapped as "%ora%" for a substring LIKE match.
		if (dataBaseType != null) {
			if (dataBaseType.getTypeName() != null && !"".equals(dataBaseType.getTypeName())) {
				params.put("typeName", "%" + dataBaseType.getTypeName().trim() + "%");
				selectSql.append(" AND c.typeName LIKE :typeName");
			}
			
			if (dataBaseType.getVersion() != null && !"".equals(dataBaseType.getVersion())) {
				params.put("version", "%" + dataBaseType.getVersion().trim() + "%");
				selectSql.append(" AND c.version LIKE :version");
			}
			
		}

		// Paging and sorting come from pageSortModel; the HQL text and the named parameters built
		// above are passed along with it.
		return (List<DataBaseType>) listForEc(String.valueOf(selectSql), pageSortModel, params);
	}

	
	@Override
	public String saveDataBaseType(DataBaseType dataBaseType) {
		add(dataBaseType);
		return "保存数据库类型成功！";
	}

	@Override
	public String deleteDataBaseTypeById(String dataBaseTypeId) {
		// The positional "?" is bound to the loaded entity, so any DataBaseTypeDetail that
		// references this type blocks the delete and the message names the type.
		DataBaseType dataBaseType = getDataBaseTypeById(dataBaseTypeId);
		List<?> envs = persistProxy.getOrmPersistence().findByHQLQuery("from DataBaseTypeDetail p where p.dataBaseType = ? ",new Object[]{dataBaseType});
		if(envs!=null && envs.size()>0){
			return "数据库类型["+dataBaseType.getTypeName()+"]下有数据，故不能删除！";
		}
		super.delete(dataBaseType);
		return "删除数据库类型成功！";
	}

	@Override
	public String updateDataBaseType(DataBaseType dataBaseType) {
		// The type must already exist; only these five fields are copied, and every other field on
		// the stored row keeps its value.
		DataBaseType db=getDataBaseTypeById(dataBaseType.getDataBaseTypeId());
		db.setTypeName(dataBaseType.getTypeName());
		db.setDriver(dataBaseType.getDriver());
		db.setVersion(dataBaseType.getVersion());
		db.setConnectionAddress(dataBaseType.getConnectionAddress());
		db.setDescription(dataBaseType.getDescription());
		edit(db);
		return "更新数据库类型成功！";
	}





	@Override
	public DataBaseTypeDetail getDataBaseTypeDetailById(String dataBaseTypeDetailId) {
		return get(dataBaseTypeDetailId, DataBaseTypeDetail.class);
	}





	@Override
	public List<DataBaseTypeDetail> getDataBaseTypeDetailPageList(PageSortModel pageSortModel,
			DataBaseTypeDetail dataBaseTypeDetail) {
		Map<String, Object> params = new HashMap<String, Object>();
		Object transformer = null;
		
		StringBuilder selectSql = new StringBuilder("FROM DataBaseTypeDetail c WHERE 1=1 ");
		
		if (dataBaseTypeDetail != null) {
			// Matches the parent type id exactly, which requires the criteria object to carry a
			// DataBaseType here.
			if (dataBaseTypeDetail.getDataBaseType().getDataBaseTypeId() != null && !"".equals(dataBaseTypeDetail.getDataBaseType().getDataBaseTypeId())) {
				params.put("dataBaseTypeId", dataBaseTypeDetail.getDataBaseType().getDataBaseTypeId());
				selectSql.append(" AND c.dataBaseType.dataBaseTypeId = :dataBaseTypeId");
			}
			
			if (dataBaseTypeDetail.getDetailName() != null && !"".equals(dataBaseTypeDetail.getDetailName())) {
				params.put("detailName", "%" + dataBaseTypeDetail.getDetailName().trim() + "%");
				selectSql.append(" AND c.detailName LIKE :detailName");
			}
			
			// Exact match, so "1" lists only enabled details and "0" only disabled ones.
			if (dataBaseTypeDetail.getIsAvailable() != null && !"".equals(dataBaseTypeDetail.getIsAvailable())) {
				params.put("isAvailable", dataBaseTypeDetail.getIsAvailable());
				selectSql.append(" AND c.isAvailable = :isAvailable");
			}
			
		}

		return (List<DataBaseTypeDetail>) listForEc(String.valueOf(selectSql), pageSortModel, params);
	}





	@Override
	public String saveDataBaseTypeDetail(DataBaseTypeDetail dataBaseTypeDetail) {
		add(dataBaseTypeDetail);
		return "保存信息成功！";
	}





	@Override
	public String updateDataBaseTypeDetail(DataBaseTypeDetail dataBaseTypeDetail) {
		DataBaseTypeDetail db=getDataBaseTypeDetailById(dataBaseTypeDetail.getDataBaseTypeDetailId());
		// The parent is reloaded by id instead of using the submitted object; isAvailable is not
		// copied, so this update leaves the enabled state unchanged.
		db.setDataBaseType(getDataBaseTypeById(dataBaseTypeDetail.getDataBaseType().getDataBaseTypeId()));
		db.setDetailName(dataBaseTypeDetail.getDetailName());
		db.setConnectionUserName(dataBaseTypeDetail.getConnectionUserName());
		db.setConnectionPassword(dataBaseTypeDetail.getConnectionPassword());
		db.setDriver(dataBaseTypeDetail.getDriver());
		db.setConnectionAddress(dataBaseTypeDetail.getConnectionAddress());
		db.setRemark(dataBaseTypeDetail.getRemark());
		edit(db);
		return "更新信息成功！";
	}





	@Override
	public String updateDataBaseTypeDetailByEnable(DataBaseTypeDetail dataBaseTypeDetail) {
		// 先将所有配置禁用
		Map<String, Object> params = new HashMap<String, Object>();
		Object transformer = null;
		
		StringBuilder selectSql = new StringBuilder("FROM DataBaseTypeDetail d WHERE 1=1 ");
		params.put("isAvailable", "1");
		selectSql.append(" AND d.isAvailable = :isAvailable");
		
		// Each enabled detail is reloaded by id and set to "0" before the chosen one is enabled,
		// so after the call the chosen detail is the one left with "1".
		List<DataBaseTypeDetail> DataBaseTypeDetailAvailableList=super.list(String.valueOf(selectSql), -1, -1, params);
		if(DataBaseTypeDetailAvailableList!=null && DataBaseTypeDetailAvailableList.size()>0){
			for(DataBaseTypeDetail DataBaseTypeDetailAvailable:DataBaseTypeDetailAvailableList){
				DataBaseTypeDetail db=getDataBaseTypeDetailById(DataBaseTypeDetailAvailable.getDataBaseTypeDetailId());
				db.setIsAvailable("0");
				edit(db);
			}
		}
		// Stays empty when no detail is given, so the message then carries no name; for a detail
		// named "prod" it reads 数据库配置[prod]启用成功！.
		String r="";
		// 再启用所选配置
		if(dataBaseTypeDetail!=null && dataBaseTypeDetail.getDataBaseTypeDetailId()!=null){
			DataBaseTypeDetail db=getDataBaseTypeDetailById(dataBaseTypeDetail.getDataBaseTypeDetailId());
			db.setIsAvailable("1");
			edit(db);
			r="["+db.getDetailName()+"]";
		}
		
		return "数据库配置"+r+"启用成功！";
	}





	@Override
	public String deleteDataBaseTypeDetailById(String dataBaseTypeDetailId) {
		DataBaseTypeDetail dataBaseTypeDetail = getDataBaseTypeDetailById(dataBaseTypeDetailId);
		// Any SubjectType that references this detail blocks the delete, and the message names the
		// detail.
		List<?> caliber = persistProxy.getOrmPersistence().findByHQLQuery("from SubjectType p where p.dataBaseTypeDetail = ? ",new Object[]{dataBaseTypeDetail});
		if(caliber!=null && caliber.size()>0){
			return "数据库配置中["+dataBaseTypeDetail.getDetailName()+"]下有数据，故不能删除！";
		}
		super.delete(dataBaseTypeDetail);
		return "删除信息成功！";
	}

}
