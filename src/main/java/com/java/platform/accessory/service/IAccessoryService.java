package com.java.platform.accessory.service;

import com.java.platform.accessory.vo.Accessory;
import com.java.platform.user.service.Service;

import java.io.Serializable;
import java.util.List;

/**
 * Each single-object method has a List overload with the same name, so passing a List selects the
 * batch form.
 */
public interface IAccessoryService  extends Service {
	/**
	 * 添加附件
	 * @param accessory
	 * @return
	 */
	public Serializable addAccessory(Accessory accessory);
	
	/**
	 * 添加多个附件
	 * @param accessorys
	 * @return
	 */
	public List<Serializable> addAccessory(List<Accessory> accessorys);
	
	/**
	 * 删除单个附件
	 * @param accessory
	 */
	public void deleteAccessory(Accessory accessory);
	
	/**
	 * 删除多个附件
	 * @param accessorys
	 */
	public void deleteAccessory(List<Accessory> accessorys);
	
	/**
	 * 更新附件
	 * @param accessory
	 */
	public void updateAccessory(Accessory accessory);

	/**
	 * 根据附件主键查询附件对象
	 * @param accessory
	 * @return
	 */
	public Accessory selectAccessoryById(Accessory accessory);
}
