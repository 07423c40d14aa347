/*
 * Takes a placard through its whole life as admin: adding, the list and detail pages, editing, the
 * desktop that shows placards in use, switching it off, and deletion.
 */
package com.java.platform.placard;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.java.platform.organ.OrganTestCase;
import com.java.platform.placard.action.PlacardAction;
import com.java.platform.placard.vo.Placard;

public class PlacardActionTest extends OrganTestCase<PlacardAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void placardsAreIssuedEditedSwitchedAndDeleted() throws Exception {
		signIn("admin", "admin");
		String content = "placard " + newId();
		// The like pattern also covers the edited text, the content plus 2.
		deleteAfter("delete from SYS_PLACARD where content like ?", content + "%");
		assertEquals("list_action", call("/placard/adding.action", "placard.content", content, "placard.placardType", "t", "placard.sort", "1"));
		assertEquals("新增公告成功！", message());
		String id = jdbc.queryForObject("select placard_id from SYS_PLACARD where content = ?", String.class, content);
		// The first character of the concatenation is is_use, which a new placard has set to 1.
		assertEquals("1", jdbc.queryForObject("select concat(is_use, issue_person_id) from SYS_PLACARD where placard_id = ?", String.class, id).substring(0, 1));

		assertEquals("success", call("/placard/list.action", "placard.content", content));
		assertEquals("/pages/placard/list.jsp", response.getForwardedUrl());
		assertEquals(id, action().getPlacardList().get(0).getPlacardId());
		call("/placard/detail.action", "placard.placardId", id);
		assertEquals("/pages/placard/detail.jsp", response.getForwardedUrl());
		assertEquals(content, action().getPlacard().getContent());

		call("/placard/editing.action", "placard.placardId", id, "placard.content", content + " 2", "placard.sort", "3");
		assertEquals(content + " 2", jdbc.queryForObject("select content from SYS_PLACARD where placard_id = ?", String.class, id));

		// the desktop shows the placards in use only
		run("/login/index.action");
		// count tells how often the placard appears, so it must show once while in use and not at
		// all after the switch.
		assertEquals(1, count((List<Placard>) requestValue("placardList"), id));
		call("/placard/changeIsUse.action", "updateIds", id);
		assertEquals("停用公告成功！", message());
		run("/login/index.action");
		assertEquals(0, count((List<Placard>) requestValue("placardList"), id));

		// An id that matches nothing is sent along with the real one; the message counts only the
		// one deleted.
		call("/placard/delete.action", "updateIds", id + ",nothing");
		assertEquals("成功删除所选的1条数据！", message());
	}

	/**
	 * Counts the placards in the list whose id equals id.
	 */
	private int count(List<Placard> placards, String id) {
		int n = 0;
		for (Placard p : placards) {
			n += p.getPlacardId().equals(id) ? 1 : 0;
		}
		return n;
	}
}
