/*
 * Runs free SQL through the query console action and checks how results and failures come back,
 * then that the URL filter keeps a newly signed-in user's request away from the update action.
 */
package com.java.platform.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletResponse;

import com.java.platform.PlatformTestCase;
import com.java.platform.filter.UrlFilter;
import com.java.platform.query.action.QueryAction;

public class QueryActionTest extends PlatformTestCase<QueryAction> {

	@Test
	public void querySqlGivesTheColumnNamesThenTheRowsOfASelect() throws Exception {
		String id = newId();
		jdbc.update("insert into SYS_PARAMS (param_id, param_key, param_value) values (?, ?, ?)", id, id, "v1");
		deleteAfter("delete from SYS_PARAMS where param_id = ?", id);
		request.setParameter("sql", "select param_key, param_value from SYS_PARAMS where param_id = '" + id + "'");
		assertEquals("querySql", run("/query/querySql.action"));
		// objectsList starts with a row of column names, so one matching record gives two rows.
		List<Object[]> rows = (List<Object[]>) requestValue("objectsList");
		assertEquals(2, rows.size());
		assertArrayEquals(new Object[] { "param_key", "param_value" }, rows.get(0));
		assertArrayEquals(new Object[] { id, "v1" }, rows.get(1));
	}

	@Test
	public void updateSqlRunsTheStatementAndAFailureBecomesAMessage() throws Exception {
		String id = newId();
		deleteAfter("delete from SYS_PARAMS where param_id = ?", id);
		// The update action takes its statement from the hql parameter, and a plain SQL insert is
		// accepted there.
		request.setParameter("hql", "insert into SYS_PARAMS (param_id, param_key, param_value) values ('" + id + "', 'k', 'v')");
		assertEquals("querySql", run("/query/updateSql.action"));
		assertEquals(1, jdbc.queryForInt("select count(*) from SYS_PARAMS where param_id = ?", id));

		// Clearing the parameters keeps the insert from being sent again with the next run.
		request.removeAllParameters();
		request.setParameter("sql", "select * from no_such_table");
		assertEquals("querySql", run("/query/querySql.action"));
		// The failing select still ends on querySql; the error shows up as an action message
		// instead.
		assertFalse(action().getActionMessages().isEmpty());
	}

	@Test
	public void updateSqlNeedsTheConsolesDomainAsTheQueryDoes() throws Exception {
		signInNewUser();
		request.setRequestURI("/query/updateSql.action");
		MockFilterChain chain = new MockFilterChain();
		new UrlFilter().doFilter(request, new MockHttpServletResponse(), chain);
		// MockFilterChain records a request only when doFilter passes it on, so null means the
		// filter stopped it.
		assertNull(chain.getRequest());
	}
}
