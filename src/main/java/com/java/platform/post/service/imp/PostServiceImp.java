/*
 * Implements post storage on top of ServiceImpl: a paged criteria query, a delete that skips posts
 * still assigned to active users, and an update that copies the editable fields onto the stored
 * record. The class-level SysLogs annotation pairs the add, delete and update method names with
 * log description templates and execute types. delete and update return user-facing result text
 * for missing records instead of throwing.
 */
package com.java.platform.post.service.imp;

import com.java.ec.common.PageSortModel;
import com.java.platform.post.service.IPostService;
import com.java.platform.post.vo.Post;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.user.service.Service;
import com.java.platform.user.service.ServiceImpl;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

@SysLogs( {
        @SysLog( method = "add", description = "增加名为 \"{0}\" 的岗位|postName", excute_type = ExcuteType.ADD), @SysLog( method = "delete", description = "删除ID为 \"{0}\" 的岗位|Array", excute_type = ExcuteType.DELETE), @SysLog( method = "update", description = "修改岗位 \"{0}\" |postName", excute_type = ExcuteType.UPDATE) })
public class PostServiceImp extends ServiceImpl implements Service, IPostService {
    @SuppressWarnings("unchecked")
    public <T> List<T> findPageByCriteria(PageSortModel psm, Object bean,
            Map<String, ?> param) {
        DetachedCriteria detachedCriteria = DetachedCriteria
                .forClass(Post.class);
        // Filters apply only when bean is a Post; any other bean, including null, gives an
        // unfiltered query.
        if (bean instanceof Post) {
            Post post = (Post) bean;
            // MatchMode.ANYWHERE gives a contains match, so "dev" matches any name containing it.
            if (StringUtils.isNotEmpty(post.getPostName()))
                detachedCriteria.add(Restrictions.like("postName", post
                        .getPostName(), MatchMode.ANYWHERE));
            // The organ and department filters also accept posts with no organ or department, so
            // posts not tied to one still appear under every organ.
            if (post.getOrgan() != null
                    && StringUtils.isNotEmpty(post.getOrgan().getOrganId()))
                detachedCriteria.add(Restrictions.or(Restrictions.eq("organ",
                        post.getOrgan()), Restrictions.isNull("organ")));
            if (post.getDepartment() != null
                    && StringUtils
                            .isNotEmpty(post.getDepartment().getDepartmentId()))
                detachedCriteria.add(Restrictions.or(Restrictions.eq(
                        "department", post.getDepartment()), Restrictions
                        .isNull("department")));

        }

        // Sorts newest first by createTime only when the page model carries no sort order of its
        // own.
        if (psm.getOrder() == null || psm.getOrder().equals("")) {
            // 默认排序
            detachedCriteria.addOrder(Order.desc("createTime"));
        }
        // Delegates to the inherited overload that pages the criteria with psm.
        return this.findPageByCriteria(detachedCriteria, psm);
    }

    public String delete(String[] ids) {
        // 定义删除结果
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            Post post;
            // Each id is handled on its own and adds one line. For ids a and b, where a does not
            // exist and b is unused, the result is the not-found line for a followed by the
            // success line for b. A null array returns an empty string.
            for (String id : ids) {
                post = super.get(id, Post.class);
                if (post == null) {
                    sb.append("岗位[").append(id).append("]不存在！\n");
                    continue;
                }

                // A post is kept if any UserInfo with dataState above zero still references it.
                List list = persistProxy
                        .getOrmPersistence()
                        .findByHQLQuery(
                                "from UserInfo u where u.post = ? and u.dataState>0",
                                new Object[] { post });
                if (list != null && list.size() > 0) {
                    sb.append("岗位[").append(post.getPostName()).append("]被用户关联，不能删除！\n");
                } else {
                    super.delete(post);
                    sb.append("删除岗位[").append(post.getPostName()).append("]成功！\n");
                }
            }
        }
        return sb.toString();
    }

    public String update(Post post) {
        Post p = null;
        // A null post, a null id or an id with no stored record all return the same not-found
        // message.
        if (post != null && post.getPostId() != null) {
            p = this.get(post.getPostId(), Post.class);
            if (p == null) {
                return "您所修改的岗位不存在！";
            }
            p.setPostName(post.getPostName());
            // Organ and department are cleared when their ids are blank, as in the action's save.
            // post must carry non-null organ and department objects.
            p.setOrgan(com.java.framework.util.StringUtils.isNull(post.getOrgan()
                    .getOrganId()) ? null : post.getOrgan());
            p.setDepartment(com.java.framework.util.StringUtils.isNull(post.getDepartment()
                    .getDepartmentId()) ? null : post.getDepartment());
            p.setPostDuty(post.getPostDuty());
            super.edit(p);
        } else {
            return "您所修改的岗位不存在！";
        }
        return "修改岗位( " + post.getPostName() + " )成功！";
    }

}
