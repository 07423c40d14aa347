/*
 * Implements announcement persistence with Hibernate: a paged search by content, the list of
 * enabled announcements ordered by sort, create, edit, bulk delete and per-id toggling of the
 * enabled flag. Create and edit stamp the current user from GlobalSysInfo and the current time
 * before saving. The batch operations take one comma-separated id string. Each write method
 * returns a user-facing message that the action displays.
 */
package com.java.platform.placard.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.placard.service.PlacardService;
import com.java.platform.placard.vo.Placard;
import com.java.platform.user.service.Service;
import com.java.platform.user.service.ServiceImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Session;

public class PlacardServiceImpl extends ServiceImpl implements Service,
        PlacardService {

    public <T> List<T> findPageByCriteria(PageSortModel psm, Object bean,
                                          Map<String, ?> param) {

        return null;
    }

    public String deletePlacards(String ids) {
        // 批量删除公告信息
        String msg = "";
        // ids must be non-null; "1,2,3" becomes three ids bound to the IN list.
        String[] array_id = ids.split(",");
        Session session = this.getPersistProxy().getOrmPersistence()
                .getHibernateTemp().getSessionFactory().getCurrentSession();

        // A bulk HQL delete runs as one statement in the current session without loading the
        // entities, so the reported count is the number of rows actually removed, which can be
        // fewer than the ids given.
        int nDeleteNum = session
                .createQuery(
                        "DELETE Placard p WHERE p.placardId in (:placardIds)")
                .setParameterList("placardIds", array_id).executeUpdate();

        msg = "成功删除所选的" + nDeleteNum + "条数据！";
        return msg;
    }

    public List<Placard> getPlacardPageList(PageSortModel pageInfo,
                                            Placard placard) {
        String hql = null;
        // Starting with WHERE 1 = 1 lets each optional condition be appended with AND.
        StringBuilder builder = new StringBuilder("FROM Placard p WHERE 1 = 1");
        Map<String, Object> pramMap = new HashMap<String, Object>();
        if (placard != null
                && StringUtils.isNotEmpty(placard.getContent())) {
            // content模糊查询
            builder.append(" AND p.content like :content");
            // Wraps the text for a contains match: "notice" becomes "%notice%".
            pramMap.put("content", "%" + placard.getContent() + "%");
        }

        builder.append(" ORDER BY p.sort");
        hql = String.valueOf(builder);
        return (List<Placard>) this.listForEc(hql, pageInfo, pramMap);
    }

    public List<Placard> getUsingPlacardList() {

        // 返回一个启用的公告信息的列表
        String hql = null;
        // Returns only announcements whose isUse equals Placard.ONUSE, ordered by sort, with no
        // paging.
        StringBuilder builder = new StringBuilder("FROM Placard p WHERE p.isUse = "
                + Placard.ONUSE + "");

        builder.append(" ORDER BY p.sort");

        hql = String.valueOf(builder);

        return this.getPersistProxy().getOrmPersistence().findByHQLQuery(hql);
    }

    public String savePlacard(Placard placard) {
        String msg = "";
        // 新增公告
        placard.setCreatePerson(GlobalSysInfo.getCurrentUser());
        placard.setIssuePerson(GlobalSysInfo.getCurrentUser());
        placard.setCreateTime(new Date());
        // New announcements start enabled. placard must be non-null.
        placard.setIsUse(Placard.ONUSE);

        this.getPersistProxy().getOrmPersistence().save(placard);

        msg = "新增公告成功！";
        return msg;
    }

    public String updateIsUse(String ids) {
        String msg = "";
        // 批量修改是否启用信息
        String[] array_id = ids.split(",");
        // Each id is flipped on its own: for "1,2" with 1 enabled and 2 disabled, 1 becomes
        // disabled and 2 enabled. Ids that load nothing are skipped. The returned message reflects
        // only the last record changed, and it is empty if no id was found.
        for (String id : array_id) {
            Placard placard = this.get(id, Placard.class);
            if (placard == null) {
                continue;
            }
            // A null isUse counts as not enabled, so that record is switched on.
            if (placard.getIsUse() != null && placard.getIsUse().equals(Placard.ONUSE)) {
                placard.setIsUse(Placard.NOUSE);
                msg = "停用公告成功！";
            } else {
                placard.setIsUse(Placard.ONUSE);
                msg = "启用公告成功！";
            }
            this.getPersistProxy().getOrmPersistence().update(placard);
        }

        return msg;
    }

    public String updatePlacard(Placard placard) {
        String msg = "";
        if (placard != null
                && StringUtils.isNotEmpty(placard.getPlacardId())) {
            // Loads the stored record and copies only content, type and sort from the form, so
            // fields such as isUse, creator and create time keep their stored values; the id is
            // expected to exist.
            Placard placardOld = this.get(placard.getPlacardId(), Placard.class);
            placardOld.setContent(placard.getContent());
            placardOld.setIssuePerson(GlobalSysInfo.getCurrentUser());
            placardOld.setPlacardType(placard.getPlacardType());
            placardOld.setSort(placard.getSort());
            placardOld.setModifyPerson(GlobalSysInfo.getCurrentUser());
            placardOld.setModifyTime(new Date());
            this.getPersistProxy().getOrmPersistence().update(placardOld);
            msg = "编辑公告成功！";
        } else {
            msg = "没有拿到公告ID";
        }
        return msg;
    }

}
