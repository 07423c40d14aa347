/*
 * Takes posts through saving, the list and select screens, updating and deletion as admin,
 * checking SYS_POST, the operation log and the action messages. Every post name starts with the
 * per-test name set in @Before, so the cleanup registered there catches them all.
 */
package com.java.platform.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.java.platform.organ.OrganTestCase;
import com.java.platform.post.action.PostAction;
import com.java.platform.post.vo.Post;

public class PostActionTest extends OrganTestCase<PostAction> {

	private String name;

	@Before
	public void signIn() throws Exception {
		signIn("admin", "admin");
		name = "post " + newId();
		deleteAfter("delete from SYS_POST where post_name like ?", name + "%");
		// Updates write an operation log entry quoting the post name, so those rows are removed
		// too.
		deleteAfter("delete from SYS_OPERATE_LOG where operate_name like ?", "%" + name + "%");
	}

	private String postId(String postName) {
		return jdbc.queryForObject("select post_id from SYS_POST where post_name = ?", String.class, postName);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void postsAreSavedListedEditedAndDeleted() throws Exception {
		assertEquals("list_action", call("/post/save.action", "post.postName", name, "post.organ.organId", "1",
				"post.department.departmentId", "", "post.postDuty", "duty"));
		String id = postId(name);
		// An empty department id is stored as null.
		assertNull(jdbc.queryForObject("select department_id from SYS_POST where post_id = ?", String.class, id));
		assertEquals("select_action", call("/post/selectSave.action", "post.postName", name + " 2", "post.organ.organId", "",
				"post.department.departmentId", "1", "target", "post"));
		assertEquals("/post/select.action?target=post", response.getRedirectedUrl());

		// the organ filter also lets the posts of no organ through
		for (String screen : new String[] { "list", "select" }) {
			call("/post/" + screen + ".action", "post.postName", name, "post.organ.organId", "1");
			// The name filter matches both posts by prefix, and the second was saved with no
			// organ.
			assertEquals(2, ((List<Post>) requestValue("postList")).size());
		}

		call("/post/update.action", "post.postId", id, "post.postName", name + " 1", "post.organ.organId", "",
				"post.department.departmentId", "1");
		assertEquals("修改岗位( " + name + " 1 )成功！", message());
		// The log entry quotes the new name and ends with a space.
		assertEquals(1, jdbc.queryForInt("select count(*) from SYS_OPERATE_LOG where operate_name = ?", "修改岗位 \"" + name + " 1\" "));
		assertEquals("1", jdbc.queryForObject("select department_id from SYS_POST where post_id = ?", String.class, id));

		// a post a person holds stays; the other one goes
		String user = newUser("1", "x", 1);
		// The new user's id is used as the user_info_id, and setting post_id ties the first post
		// to that person.
		jdbc.update("update SYS_USER_INFO set post_id = ? where user_info_id = ?", id, user);
		call("/post/delete.action", "ids", id, "ids", postId(name + " 2"));
		// Each post gets its own line in the message, in the order the ids were sent, and each
		// line ends with a newline.
		assertEquals("岗位[" + name + " 1]被用户关联，不能删除！\n删除岗位[" + name + " 2]成功！\n", message());
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from SYS_POST where post_name like ?", Integer.class, name + "%"));
	}
}
