/*
 * Implements interface-record listing and status toggling on top of ServiceImpl's generic get,
 * edit and listForEc methods.
 */
package com.java.dmp.interfacemanage.service.impl;

import com.java.dmp.interfacemanage.service.InterfaceManageService;
import com.java.dmp.interfacemanage.vo.InterfaceManage;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterfaceManageServiceImpl extends ServiceImpl implements InterfaceManageService {
	
	@Override
	public List<InterfaceManage> getList(PageSortModel psm, InterfaceManage im) {
		Map<String, Object> map = new HashMap<String, Object>();
		String where = null;
		// The HQL has no condition beyond 1=1 and the parameter map stays empty, so all
		// InterfaceManage rows match.
		StringBuilder hql = new StringBuilder("FROM InterfaceManage i WHERE 1=1 ");
		
		return (List<InterfaceManage>) super.listForEc(String.valueOf(hql), psm, map);
	}

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object where, Map<String, ?> objMap) {
		return null;
	}

	@Override
	public String updateInterfaceManageStatus(InterfaceManage im) {
		// Only the id of im is read. The stored record is loaded, its status flipped ("1" to "0",
		// anything else including null to "1") and saved with edit.
		InterfaceManage interfaceManage = super.get(im.getId(), InterfaceManage.class);
		
		if("1".equals(interfaceManage.getStatus())){    //如果已经开启，再点操作时运行状态变为关闭
			interfaceManage.setStatus("0");
		}else{											//否则，变为开启
			interfaceManage.setStatus("1");
		}
									
		super.edit(interfaceManage);
		
		return "更改["+interfaceManage.getInterFaceName()+"]状态成功！";
	}

}
