package com.java.mbi.server.dimandstruct.service;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.dimandstruct.vo.Dim;
import com.java.mbi.server.dimandstruct.vo.DimStruct;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * @Description 实体<tt>Dim</tt>的服务接口	
 */
public interface DimAndStructService extends Service{

	/**
	 * 获取实体<tt>Dim</tt>的列表，并排序分页
	 * @param pageSortModel 分页排序模型
	 * @param dim 实体<tt>Dim</tt>的模糊查询条件
	 * @return 实体<tt>Dim</tt>的列表
	 */
	List<Dim> getDimPageList(PageSortModel pageSortModel, Dim dim);
	
	/**
	 * 新增实体<tt>Dim</tt>，返回前台的提示信息
	 * @param dim 实体
	 * @return 前台的提示信息
	 */
    String saveDim(Dim dim);
    
    /**
	 * 修改实体<tt>Dim</tt>，返回前台的提示信息
	 * @param dim 实体
	 * @return 前台的提示信息
	 */
    String updateDim(Dim dim);
    
    /**
	 * 删除实体<tt>Dim</tt>，返回前台的提示信息
	 * @param dim 实体
	 * @return 前台的提示信息
	 */
    String deleteDim(Dim dim);
    
    /**
	 * 获取实体<tt>DimStruct</tt>的列表，并排序分页
	 * @param pageSortModel 分页排序模型
	 * @param dimStruct 实体<tt>DimStruct</tt>的模糊查询条件
	 * @return 实体<tt>DimStruct</tt>的列表
	 */
	List<DimStruct> getDimStructPageList(PageSortModel pageSortModel, DimStruct dimStruct);
	
	/**
	 * 新增实体<tt>DimStruct</tt>，返回前台的提示信息
	 * @param dimStruct 实体
	 * @return 前台的提示信息
	 */
    String saveDimStruct(DimStruct dimStruct);
    
    /**
	 * 修改实体<tt>DimStruct</tt>，返回前台的提示信息
	 * @param dimStruct 实体
	 * @return 前台的提示信息
	 */
    String updateDimStruct(DimStruct dimStruct);
    
    /**
	 * 删除实体<tt>DimStruct</tt>，返回前台的提示信息
	 * @param dimStruct 实体
	 * @return 前台的提示信息
	 */
    String deleteDimStruct(DimStruct dimStruct);
}
