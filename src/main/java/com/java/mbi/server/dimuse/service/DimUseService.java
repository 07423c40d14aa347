package com.java.mbi.server.dimuse.service;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.dimuse.vo.DimUse;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * @Description 实体<tt>DimUse</tt>的服务接口	
 */
public interface DimUseService extends Service{

	/**
	 * 获取实体<tt>DimUse</tt>的列表，并排序分页
	 * @param pageSortModel 分页排序模型
	 * @param dimUse 维表用法
	 * @return 维表用法的列表
	 */
	List<DimUse> getDimUsePageList(PageSortModel pageSortModel, DimUse dimUse);
	
	/**
	 * 新增实体<tt>DimUse</tt>，返回前台的提示信息
	 * @param dimUse 维表用法
	 * @return 前台的提示信息
	 */
    String saveDimUse(DimUse dimUse);
    
    /**
	 * 修改实体<tt>DimUse</tt>，返回前台的提示信息
	 * @param dimUse 维表用法
	 * @return 前台的提示信息
	 */
    String updateDimUse(DimUse dimUse);
    
    /**
	 * 删除实体<tt>DimUse</tt>，返回前台的提示信息
	 * @param dimUse 维表用法
	 * @return 前台的提示信息
	 */
    String deleteDimUse(DimUse dimUse);
}
