package com.java.platform.placard.service;

import com.java.ec.common.PageSortModel;
import com.java.platform.placard.vo.Placard;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * Write methods return a message for display. Batch methods take their ids as one comma-separated
 * string.
 */
public interface PlacardService extends Service {
    /**
     * 分页查询公告信息
     *
     * @param pageInfo
     *            PageSortModel
     * @param placard
     *            Placard
     * @return List<Placard>
     */
    List<Placard> getPlacardPageList(PageSortModel pageInfo, Placard placard);

    /**
     * 返回一个启用的公告信息的列表
     *
     * @return List<Placard>
     */
    List<Placard> getUsingPlacardList();

    /**
     * 新增一条描述信息
     *
     * @param placard
     * @return String
     */
    String savePlacard(Placard placard);

    /**
     * 编辑公告
     *
     * @param placard
     * @return
     */
    String updatePlacard(Placard placard);

    /**
     * 批量删除公告信息
     *
     * @param ids
     * @return String
     */
    String deletePlacards(String ids);

    /**
     * 批量修改是否启用信息
     *
     * @param ids
     * @return String
     */
    String updateIsUse(String ids);
}
