/*
 * Stores attachments through the shared service base. Add, update and lookup pass straight to the
 * inherited add, edit and get. Deletion also removes the attachment's directory on disk.
 * findPageByCriteria builds a Hibernate criteria query from an example accessory and optional
 * parameters, then hands it to the inherited paging query.
 */
package com.java.platform.accessory.service.imp;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkAppException;
import com.java.framework.core.io.FileControl;
import com.java.framework.util.StringUtils;
import com.java.platform.accessory.service.IAccessoryService;
import com.java.platform.accessory.vo.Accessory;
import com.java.platform.user.service.ServiceImpl;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class AccessoryServiceImp extends ServiceImpl implements IAccessoryService{
	
	
	/**
	 * When true, a failed directory deletion is ignored and the record is still deleted; when
	 * false, the failure aborts with an application exception.
	 */
	private boolean allowRedundanceFile = false; 
	@Override
	public Serializable addAccessory(Accessory accessory) {
		return add(accessory);
	}
	@Override
	public List<Serializable> addAccessory(List<Accessory> accessorys) {
		return this.persistProxy.getOrmPersistence().batchSave(accessorys);
	}

	@Override
	public void deleteAccessory(Accessory accessory) {
		removeAccessory(accessory);
	}

	private void removeAccessory(Accessory accessory) {
		// The caller's object may carry only an id, so the stored record is loaded to find the
		// file location.
		Accessory stored = selectAccessoryById(accessory);
		if(stored != null){
			accessory = stored;
			if(new FileControl(accessory.findAccessoryFile()).getMyFile().exists()){
				try {
					// The files go before the record; if deletion fails and redundant files are
					// not allowed, the exception leaves the record in place.
					FileUtils.deleteDirectory(accessory.findAccessoryFile());
				} catch (IOException e) {
					if(!allowRedundanceFile){
						throw new FrameworkAppException("PM-ACCESSORY001",accessory.getFileName());
					}
				} 
			}
		}
		// If no stored record was found, the caller's own object is what gets deleted.
		delete(accessory);
	}
	
	@Override
	public void deleteAccessory(List<Accessory> accessorys) {
		for(Accessory accessory: accessorys){
			removeAccessory(accessory);
		}
	}

	@Override
	public Accessory selectAccessoryById(Accessory accessory) {
		return get(accessory.getAccessoryId(), Accessory.class);
	}

	@Override
	public void updateAccessory(Accessory accessory) {
		edit(accessory);
	}

	public boolean isAllowRedundanceFile() {
		return allowRedundanceFile;
	}

	public void setAllowRedundanceFile(boolean allowRedundanceFile) {
		this.allowRedundanceFile = allowRedundanceFile;
	}
	
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSort, Object example, Map<String, ?> params){
		DetachedCriteria criteria = DetachedCriteria.forClass(Accessory.class);
		// params is read only inside this branch, so without an Accessory example it is ignored
		// and every record is paged.
		if(example!=null && example instanceof Accessory){
			Accessory pExample = (Accessory) example;
			if(params!=null){
				// -1 means no bound; for example minFileSize "100" with no maxFileSize gives
				// fileLength >= 100, and with both present it gives an inclusive between.
				long minSize = StringUtils.getLong(StringUtils.getString(params.get("minFileSize"), "-1"),-1L);
				long maxSize = StringUtils.getLong(StringUtils.getString(params.get("maxFileSize"), "-1"),-1L);
				if(minSize != -1 && maxSize != -1){
					criteria.add(Restrictions.between("fileLength",minSize, maxSize));
				}else if (minSize != -1 && maxSize == -1){
					criteria.add(Restrictions.ge("fileLength",minSize));
				}else if (minSize == -1 && maxSize != -1){
					criteria.add(Restrictions.le("fileLength",maxSize));
				}
				if(params.containsKey("startTime") && params.get("startTime") != null && params.containsKey("endTime") && params.get("endTime") != null){
					// Time values must be Date instances, or these casts throw ClassCastException.
					criteria.add(Restrictions.between("createTime", (Date)params.get("startTime"), (Date)params.get("endTime")));
				}else if (params.containsKey("startTime") && params.get("startTime") != null){
					criteria.add(Restrictions.ge("createTime", (Date)params.get("startTime")));
				}else if (params.containsKey("endTime") && params.get("endTime") != null){
					criteria.add(Restrictions.le("createTime", (Date)params.get("endTime")));
				}
			}
			if(org.apache.commons.lang.StringUtils.isNotEmpty(pExample.getAccessoryType())){
				criteria.add(Restrictions.eq("accessoryType", pExample.getAccessoryType()));
			}
			if(org.apache.commons.lang.StringUtils.isNotEmpty(pExample.getFileContentType())){
				criteria.add(Restrictions.eq("fileContentType", pExample.getFileContentType()));
			}
			if(org.apache.commons.lang.StringUtils.isNotEmpty(pExample.getFileName())){
				criteria.add(Restrictions.like("fileName", pExample.getFileName(), MatchMode.ANYWHERE));
			}
			if(pExample.getCreatePerson()!=null&&org.apache.commons.lang.StringUtils.isNotEmpty(pExample.getCreatePerson().getUserId())){
				criteria.add(Restrictions.like("createPerson", pExample.getCreatePerson()));
			}
		}
		// Results sort descending by content type first, then creation time, creator, size and
		// name.
		criteria.addOrder(Order.desc("fileContentType"));
		criteria.addOrder(Order.desc("createTime"));
		criteria.addOrder(Order.desc("createPerson"));
		criteria.addOrder(Order.desc("fileLength"));
		criteria.addOrder(Order.desc("fileName"));
		return findPageByCriteria(criteria, pageSort);
	}
}
