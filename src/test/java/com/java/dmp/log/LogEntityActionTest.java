/*
 * Walks one log entry through add, list, detail and edit pages, edit and delete using the log
 * actions, checking each step against DMP_LOG. Cleanup matches on the message prefix, so it
 * removes the row under both its original and its edited message.
 */
package com.java.dmp.log;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.java.dmp.DmpTestCase;
import com.java.dmp.log.vo.LogEntity;

public class LogEntityActionTest extends DmpTestCase<Object> {

	@Test
	@SuppressWarnings("unchecked")
	public void aLogIsAddedListedByResultEditedAndDeleted() throws Exception {
		String message = "log" + newId();
		deleteAfter("delete from DMP_LOG where message like ?", message + "%");
		request.setParameter("logEntity.message", message);
		request.setParameter("logEntity.start", "0");
		request.setParameter("logEntity.logType", "5");
		assertEquals("list_action", run("/dmp/log/add.action"));
		// The add posted logType 5, yet the row is looked up with logType 0, which pins that the
		// stored type is 0.
		String id = jdbc.queryForObject("select id from DMP_LOG where message = ? and logType = 0", String.class, message);

		// Clearing keeps the list from being filtered by the message and type of the add.
		request.removeAllParameters();
		request.setParameter("logEntity.start", "0");
		assertEquals("success", run("/dmp/log/list.action"));
		boolean listed = false;
		for (LogEntity log : (List<LogEntity>) requestValue("list")) {
			// With |=, listed stays true once any entry carries the new id.
			listed |= id.equals(log.getId());
		}
		assertEquals(true, listed);

		request.removeAllParameters();
		request.setParameter("logEntity.id", id);
		request.setParameter("pageType", "0");
		assertEquals("detail", run("/dmp/log/queryDetail.action"));
		// pageType 1 switches queryDetail from the detail view to the edit view.
		request.setParameter("pageType", "1");
		assertEquals("edit", run("/dmp/log/queryDetail.action"));
		request.setParameter("logEntity.message", message + " edited");
		request.setParameter("logEntity.start", "1");
		assertEquals("list_action", run("/dmp/log/edit.action"));
		assertEquals(1, jdbc.queryForInt("select start from DMP_LOG where id = ? and message = ?", id, message + " edited"));

		request.setParameter("ids", id);
		assertEquals("list_action", run("/dmp/log/delete.action"));
		assertEquals(0, jdbc.queryForInt("select count(*) from DMP_LOG where id = ?", id));
	}
}
