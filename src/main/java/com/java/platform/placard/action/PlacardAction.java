/*
 * Handles the announcement screens: a paged list with a content filter, add and edit forms, a
 * detail view, batch delete and a batch enable/disable toggle. Each action delegates to
 * PlacardService and shows the service's returned text as an action message, and the write actions
 * redirect back to list. The placard field carries the search filter for list, the submitted form
 * for adding and editing, and the id for edit and detail, where it is then replaced by the stored
 * record.
 */
package com.java.platform.placard.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.placard.service.PlacardService;
import com.java.platform.placard.vo.Placard;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 公告管理action
 *
 */
public class PlacardAction extends Action {


    private static final long serialVersionUID = 1L;

    private PlacardService placardService;

    /**
     * Comma-separated announcement ids, e.g. "3,7", used by delete and changeIsUse; the service
     * splits the string on commas.
     */
    private String updateIds;

    public String getUpdateIds() {
        return updateIds;
    }

    public void setUpdateIds(String updateIds) {
        this.updateIds = updateIds;
    }

    private Placard placard;

    private List<Placard> placardList;

    /**
     * 初始化公告管理的列表
     *
     * @return
     */
    public String list() {

        // Uses the same name as the placardList property, so the paging and sort parameters read
        // from the request belong to that table.
        PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(),
                "placardList");

        // placard may be null here, and the service then applies no content filter.
        this.placardList = this.placardService.getPlacardPageList(
                pageSortModel, placard);

        return "success";

    }

    /**
     * 新增公告界面
     *
     * @return
     */
    public String add() {

        return "success";

    }

    /**
     * 新增公告
     *
     * @return
     */
    public String adding() {

        this.addActionMessage(this.placardService.savePlacard(placard));

        return redirectActionResult("list");

    }

    /**
     * 编辑公告初始界面
     *
     * @return
     */
    public String edit() {

        // 先验证参数
        if (placard == null
                || StringUtils.isEmpty(placard.getPlacardId())) {
            this.addActionMessage("参数传递失败！");

        } else {
            // Replaces the id-only object with the full stored record so the form shows its
            // current values; if the id check fails, placard stays as submitted and the page still
            // renders with the error message.
            placard = this.placardService.get(placard.getPlacardId(),
                    Placard.class);

        }
        return "success";

    }

    /**
     * 编辑
     *
     * @return
     */
    public String editing() {

        this.addActionMessage(this.placardService.updatePlacard(placard));

        return redirectActionResult("list");

    }

    /**
     * 删除公告
     *
     * @return
     */
    public String delete() {

        this.addActionMessage(this.placardService.deletePlacards(updateIds));

        return redirectActionResult("list");

    }

    /**
     * 改变列表中公告是否启用的状态
     *
     * @return
     */
    public String changeIsUse() {
        this.addActionMessage(this.placardService.updateIsUse(updateIds));

        return redirectActionResult("list");

    }

    /**
     * 查看公告详细
     *
     * @return
     */
    public String detail() {

        // 先验证参数
        if (placard == null
                || StringUtils.isEmpty(placard.getPlacardId())) {
            this.addActionMessage("参数传递失败！");

        } else {
            // Same lookup as edit, used for a read-only display.
            placard = this.placardService.get(placard.getPlacardId(),
                    Placard.class);

        }
        return "success";

    }

    public PlacardService getPlacardService() {
        return placardService;
    }

    public void setPlacardService(PlacardService placardService) {
        this.placardService = placardService;
    }

    public Placard getPlacard() {
        return placard;
    }

    public void setPlacard(Placard placard) {
        this.placard = placard;
    }

    public List<Placard> getPlacardList() {
        return placardList;
    }

    public void setPlacardList(List<Placard> placardList) {
        this.placardList = placardList;
    }

}
