/*
 * Serves the post screens: a paged list, a selection list, add and edit forms, and save, update
 * and delete, all through IPostService. list and select share getQueryList and differ only in the
 * flag value passed to the query and in the view name returned. selectAdd and selectSave mirror
 * add and save for the selection flow, resolving or clearing the organ and department references
 * before the post is stored.
 */
package com.java.platform.post.action;

import com.java.ec.common.PageSortModel;
import com.java.framework.util.StringUtils;
import com.java.platform.core.Action;
import com.java.platform.department.vo.Department;
import com.java.platform.organ.vo.Organ;
import com.java.platform.post.service.IPostService;
import com.java.platform.post.vo.Post;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostAction extends Action {

    private IPostService postService;

    private Post post;

    private String[] ids;

    public String list() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("flag", "list");
        this.putToRequest("postList", this.getQueryList(map));
        return "list";
    }

    /**
     * The post field serves as the search filter. The request-derived PageSortModel under
     * "postList" supplies paging and sorting, and map is passed through as the query's extra
     * parameters.
     */
    private List<Post> getQueryList(Map<String, Object> map) {
        PageSortModel psm = new PageSortModel(this.getHttpServletRequest(),
                "postList");
        return postService.findPageByCriteria(psm, post, map);

    }

    public String add() {
        return "add";
    }

    public String selectMain() {
        return "selectMain";
    }

    public String select() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("flag", "select");
        this.putToRequest("postList", this.getQueryList(map));
        return "select";
    }

    public String selectAdd() {
        if (post != null) {
            if (post.getOrgan() != null) {
                // Replaces the organ and department that hold only ids with the entities loaded by
                // those ids, so the form can show their details.
                Organ organ = postService.get(post.getOrgan().getOrganId(),
                        Organ.class);
                post.setOrgan(organ);
            }
            if (post.getDepartment() != null) {
                Department department = postService.get(post.getDepartment()
                        .getDepartmentId(), Department.class);
                post.setDepartment(department);
            }
        }
        return "selectAdd";
    }

    public String selectSave() {
        // When isNull reports an empty organ or department id, that reference is set to null so no
        // association is stored for it. post, its organ and its department must all be non-null
        // here.
        post.setOrgan(StringUtils.isNull(post.getOrgan()
                .getOrganId()) ? null : post.getOrgan());
        post.setDepartment(StringUtils.isNull(post.getDepartment()
                .getDepartmentId()) ? null : post.getDepartment());
        postService.add(post);
        this.addActionMessage("补充岗位( " + post.getPostName() + " )成功！");
        return redirectActionResult("select");
    }

    public String edit() {
        // post must arrive with its postId; it is then replaced by the stored record.
        post = postService.get(post.getPostId(), Post.class);
        return "edit";
    }

    public String update() {
        this.addActionMessage(postService.update(post));
        return redirectActionResult("list");
    }

    public String delete() {
        // ids holds the selected post ids, and the service's combined result text is shown as the
        // message.
        this.addActionMessage(postService.delete(ids));
        post = null;
        return redirectActionResult("list");
    }

    public String save() {
        post.setOrgan(StringUtils.isNull(post.getOrgan()
                .getOrganId()) ? null : post.getOrgan());
        post.setDepartment(StringUtils.isNull(post.getDepartment()
                .getDepartmentId()) ? null : post.getDepartment());
        postService.add(post);
        this.addActionMessage("新增岗位( " + post.getPostName() + " )成功！");
        post = null;
        return redirectActionResult("list");
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public IPostService getPostService() {
        return postService;
    }

    public void setPostService(IPostService postService) {
        this.postService = postService;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

}
