package com.java.platform.post.service;

import com.java.platform.post.vo.Post;
import com.java.platform.user.service.Service;

/**
 * delete returns one message line per id. update reports a missing post through its message.
 */
public interface IPostService extends Service {
    /**
     * 批量删除岗位
     *
     * @return String
     */
    String delete(String[] ids);

    /**
     * 更新岗位
     *
     * @param post
     * @return String
     */
    String update(Post post);

}
