/*
 * Tests data synchronisation between the example schemas. newOperation saves an operation from a
 * source config to a target config. It registers cleanup for the operation and its table rows,
 * then clears the parameters. start runs the operation and returns the action messages. The cases
 * cover a copy that replaces the target's rows, a failed insert that keeps them, an empty source
 * that copies nothing, and the form's lists of configs and schemas.
 */
package com.java.dmp.dataoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.java.dmp.DmpTestCase;
import com.java.dmp.database.vo.DataBaseConfig;
import com.java.dmp.database.vo.DataBaseUtil;

public class DateOperationActionTest extends DmpTestCase<Object> {

	/** Saves a synchronisation from source to target through the action; gives its id. */
	private String newOperation(String sourceId, String targetId) throws Exception {
		String name = "sync" + newId();
		request.setParameter("dateOperation.operationName", name);
		request.setParameter("dateOperation.sourceId", sourceId);
		request.setParameter("dateOperation.targetId", targetId);
		assertEquals("synchronous_list_action", run("/dmp/synchronous/synchronous_add.action"));
		String id = jdbc.queryForObject("select id from DMP_DATE_OPERATION where operationName = ?", String.class, name);
		deleteAfter("delete from DMP_DATE_OPERATION where id = ?", id);
		deleteAfter("delete from DMP_DATE_OPERATION_TABLE where operationId = ?", id);
		// All parameters are cleared, so a later start sends only dateOperation.id.
		request.removeAllParameters();
		return id;
	}

	private String start(String id) throws Exception {
		request.setParameter("dateOperation.id", id);
		assertEquals("synchronous_list_action", run("/dmp/synchronous/synchronous_start.action"));
		return messages();
	}

	@Test
	public void startCopiesTheSourceRowsOverTheTargetRows() throws Exception {
		String source = newExampleConfig("dmp_source");
		String target = newExampleConfig("dmp_target");
		JdbcTemplate targetDb = example("dmp_target");
		targetDb.update("delete from students");
		// Row 99 exists only in the target, so after the copy it must be gone.
		targetDb.update("insert into students (Id, Name) values (99, 'old')");
		// a student whose sex is not known stays so in the target
		JdbcTemplate sourceDb = example("dmp_source");
		sourceDb.update("insert into students (Id, Name, Dates) values (4, '赵六', '2013-05-04')");
		try {
			String id = newOperation(source, target);
			// The saved operation records students as its source table, and its targetName holds
			// "MySQL".
			assertEquals("students", jdbc.queryForObject("select sourceTable from DMP_DATE_OPERATION_TABLE where operationId = ?", String.class, id));
			assertEquals("MySQL", jdbc.queryForObject("select targetName from DMP_DATE_OPERATION where id = ?", String.class, id));

			assertEquals("[数据同步成功！]", start(id));
			// Whole rows must match, including student 4 with its Sex left null.
			assertEquals(sourceDb.queryForList("select * from students order by Id"),
					targetDb.queryForList("select * from students order by Id"));
			assertEquals("张三", targetDb.queryForObject("select Name from students where Id = 1", String.class));
		} finally {
			// The example schemas are loaded only once per run, so the added student is removed to
			// leave dmp_source as other tests expect.
			sourceDb.update("delete from students where Id = 4");
		}
	}

	@Test
	public void aFailedInsertKeepsTheTargetRows() throws Exception {
		String id = newOperation(newExampleConfig("dmp_source"), newExampleConfig("dmp_target"));
		JdbcTemplate targetDb = example("dmp_target");
		targetDb.update("delete from students");
		targetDb.update("insert into students (Id, Name) values (99, 'old')");
		// the copied columns leave the target's extra column without a value, so the insert fails
		targetDb.execute("alter table students add Grade integer not null");
		try {
			// The failed insert is reported as 启动失败, and row 99 is still in the target afterwards.
			assertEquals("[启动失败]", start(id));
			assertEquals("old", targetDb.queryForObject("select Name from students where Id = 99", String.class));
		} finally {
			targetDb.execute("alter table students drop column Grade");
		}
	}

	@Test
	public void anEmptySourceTableCopiesNothing() throws Exception {
		JdbcTemplate empty = example("dmp_target");
		empty.update("delete from students");
		// The direction is reversed: the now empty dmp_target is the source and dmp_source the
		// target.
		String id = newOperation(newExampleConfig("dmp_target"), newExampleConfig("dmp_source"));
		int sourceRows = example("dmp_source").queryForInt("select count(*) from students");
		assertEquals("[没有找到该业务数据！]", start(id));
		// The target keeps its row count when the source is empty.
		assertEquals(sourceRows, example("dmp_source").queryForInt("select count(*) from students"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theFormOffersStartedConfigsAndTheSchemasTheirLoginSees() throws Exception {
		String started = newExampleConfig("dmp_source");
		// isStart 0 makes this config a closed one.
		String closed = newDataBaseConfig("dmp_target", "dmp", "dmp", 0);
		assertEquals("success", run("/dmp/synchronous/synchronous_insert.action"));
		List<String> offered = new ArrayList<String>();
		for (DataBaseConfig config : (List<DataBaseConfig>) requestValue("dataBaselist")) {
			offered.add(config.getId());
		}
		// Only the started config is offered on the form.
		assertTrue(offered.contains(started) && !offered.contains(closed));

		request.setParameter("dateOperation.targetId", started);
		// Given a config, the action lists the schemas visible to that config's dmp login. The
		// test expects both example schemas and not platform.
		assertEquals("json", run("/dmp/synchronous/getALLTargetDataBaseList.action"));
		List<String> schemas = new ArrayList<String>();
		for (DataBaseUtil schema : (List<DataBaseUtil>) outData()) {
			schemas.add(schema.getName());
		}
		assertTrue(schemas.containsAll(Arrays.asList("dmp_source", "dmp_target")) && !schemas.contains("platform"));
	}
}
