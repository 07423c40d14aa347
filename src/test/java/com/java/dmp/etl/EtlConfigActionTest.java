/*
 * Tests ETL jobs on the example dmp_source schema, always through the actions. newJob adds a job
 * under a unique name kept in the field name. It registers cleanup for the job and for every log
 * row that mentions it. newStep adds a step with a command, and call runs start, close or delete
 * for one job and returns the messages. logged counts the log rows for the current name. newJob
 * must therefore come before newStep, edits or logged, because they read that field. The tests
 * cover starting, failing, the step test, edits, the job picker and the tree.
 */
package com.java.dmp.etl;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.java.dmp.DmpTestCase;
import com.java.dmp.etl.vo.EtlConfig;

public class EtlConfigActionTest extends DmpTestCase<Object> {
	private String name;

	/** A job on the example's source schema, added through the action; gives its id. */
	private String newJob() throws Exception {
		name = "job" + newId();
		// Every log message contains the job name, so a like on it catches all of this job's rows.
		deleteAfter("delete from DMP_LOG where message like ?", "%" + name + "%");
		request.setParameter("etlConfig.workName", name);
		request.setParameter("etlConfig.dataBaseConfig.id", newExampleConfig("dmp_source"));
		assertEquals("list_action", run("/dmp/etl/add.action"));
		String id = jdbc.queryForObject("select id from DMP_ETL_CONFIG where workName = ?", String.class, name);
		deleteAfter("delete from DMP_ETL_CONFIG where id = ?", id);
		nextRequest();
		return id;
	}

	private void newStep(String jobId, String command) throws Exception {
		request.setParameter("etlStepConfig.stepName", "step");
		request.setParameter("etlStepConfig.etlConfig.id", jobId);
		request.setParameter("etlStepConfig.etlConfig.workName", name);
		request.setParameter("etlStepConfig.command", command);
		request.setParameter("etlStepConfig.operateDatabase", "dmp_source");
		assertEquals("step_list_action", run("/dmp/etl/step_add.action"));
		// Deleting by job id removes every step of the job, however many were added.
		deleteAfter("delete from DMP_ETL_STEP_CONFIG where etlConfigId = ?", jobId);
		nextRequest();
	}

	private String call(String method, String jobId, String pageType) throws Exception {
		request.setParameter("ids", jobId);
		// Passing null leaves pageType unset, as the delete calls do.
		if (pageType != null) {
			request.setParameter("pageType", pageType);
		}
		assertEquals("list_action", run("/dmp/etl/" + method + ".action"));
		nextRequest();
		return messages();
	}

	private int isStart(String table, String column, String jobId) {
		return jdbc.queryForInt("select isStart from " + table + " where " + column + " = ?", jobId);
	}

	private int logged(String text, int start) {
		// With name "job"+id and the text 作业新增成功。, the message looked up is
		// "dmp_source数据库的job"+id+"作业新增成功。".
		return jdbc.queryForInt("select count(*) from DMP_LOG where message = ? and start = ?", "dmp_source数据库的" + name + text, start);
	}

	@Test
	public void startingAJobRunsItsStepsProcedureAndLogsIt() throws Exception {
		String job = newJob();
		assertEquals(1, logged("作业新增成功。", 1));
		// A job without steps is refused a start.
		assertEquals("[已存在的作业中没有找到相应的步骤，不能启动作业]", call("start", job, "1"));

		newStep(job, "call count_students()");
		JdbcTemplate source = example("dmp_source");
		int counted = source.queryForInt("select count(*) from students_count");
		assertEquals("[启动作业成功！]", call("start", job, "1"));
		// Each run of count_students adds one row to students_count, so one start gives counted +
		// 1.
		assertEquals(counted + 1, source.queryForInt("select count(*) from students_count"));
		assertEquals(1, isStart("DMP_ETL_CONFIG", "id", job));
		assertEquals(1, isStart("DMP_ETL_STEP_CONFIG", "etlConfigId", job));
		assertEquals(1, logged("启动作业成功。", 1));

		// A started job is refused deletion. Once it is closed, the delete succeeds and removes
		// its steps too.
		assertEquals("[已启动的作业不能删除！]", call("delete", job, null));
		assertEquals("[关闭作业成功！]", call("close", job, "0"));
		assertEquals(0, isStart("DMP_ETL_STEP_CONFIG", "etlConfigId", job));
		assertEquals("[删除成功！]", call("delete", job, null));
		assertEquals(0, jdbc.queryForInt("select count(*) from DMP_ETL_STEP_CONFIG where etlConfigId = ?", job));
	}

	@Test
	public void aFailingStepLeavesTheJobStoppedAndLogsTheFailure() throws Exception {
		String job = newJob();
		newStep(job, "call no_such_procedure()");
		assertEquals("[启动作业失败！]", call("start", job, "1"));
		// A failed start leaves the job stopped and logs the failure with start 0.
		assertEquals(0, isStart("DMP_ETL_CONFIG", "id", job));
		assertEquals(1, logged("启动作业失败。", 0));

		// started together with a job that runs, the failure is still reported
		String working = newJob();
		newStep(working, "call count_students()");
		// Both jobs are started in one request. The failure is still reported, and the working job
		// is started anyway.
		request.setParameter("ids", new String[] { job, working });
		request.setParameter("pageType", "1");
		assertEquals("list_action", run("/dmp/etl/start.action"));
		assertEquals("[启动作业失败！]", messages());
		assertEquals(1, isStart("DMP_ETL_CONFIG", "id", working));
	}

	private String testPorc(String jobId, String command) throws Exception {
		request.setParameter("etlStepConfig.etlConfig.id", jobId);
		request.setParameter("etlStepConfig.command", command);
		assertEquals("json", run("/dmp/etl/step_testPorc.action"));
		// The body is "[true]" when the command runs and "[false]" when it fails.
		return response.getContentAsString();
	}

	@Test
	public void theStepTestRunsTheCommand() throws Exception {
		String job = newJob();
		assertEquals("[true]", testPorc(job, "call count_students()"));
		assertEquals("[false]", testPorc(job, "call no_such_procedure()"));
	}

	@Test
	public void editsAreSavedAndLogged() throws Exception {
		String job = newJob();
		newStep(job, "call count_students()");
		String step = jdbc.queryForObject("select id from DMP_ETL_STEP_CONFIG where etlConfigId = ?", String.class, job);
		request.setParameter("etlConfig.id", job);
		request.setParameter("etlConfig.workName", name);
		request.setParameter("etlConfig.remarks", "changed");
		// The job's config id is read back from its row, so the edit keeps the same database
		// config.
		request.setParameter("etlConfig.dataBaseConfig.id", jdbc.queryForObject("select dataBaseId from DMP_ETL_CONFIG where id = ?", String.class, job));
		request.setParameter("etlConfig.dataBaseConfig.dataName", "dmp_source");
		assertEquals("list_action", run("/dmp/etl/edit.action"));
		assertEquals("changed", jdbc.queryForObject("select remarks from DMP_ETL_CONFIG where id = ?", String.class, job));
		assertEquals(1, logged("作业编辑成功。", 1));

		nextRequest();
		request.setParameter("etlStepConfig.id", step);
		request.setParameter("etlStepConfig.etlConfig.id", job);
		request.setParameter("etlStepConfig.etlConfig.workName", name);
		request.setParameter("etlStepConfig.stepName", "renamed");
		request.setParameter("etlStepConfig.operateDatabase", "dmp_source");
		assertEquals("step_list_action", run("/dmp/etl/step_edit.action"));
		assertEquals("renamed", jdbc.queryForObject("select stepName from DMP_ETL_STEP_CONFIG where id = ?", String.class, step));
		// The step's log text includes the step's new name.
		assertEquals(1, logged("作业的renamed步骤编辑成功。", 1));

		nextRequest();
		request.setParameter("etlStepConfig.etlConfig.workName", name);
		// Steps are listed by job name. The job has exactly one step.
		assertEquals("success", run("/dmp/etl/step_list.action"));
		assertEquals(1, ((List<?>) requestValue("list")).size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void thePickerOffersStoppedJobsAndTheTreeNestsItsNodes() throws Exception {
		String job = newJob();
		assertEquals("success", run("/dmp/etlModule/getEtlModuleList.action"));
		boolean offered = false;
		// A newly added job is stopped, and the picker must offer it.
		for (EtlConfig config : (List<EtlConfig>) requestValue("list")) {
			offered |= job.equals(config.getId());
		}
		assertEquals(true, offered);

		String parent = newId(), child = newId();
		// The parent (null parentId) and its child are inserted directly in a single statement,
		// and their cleanup is registered.
		jdbc.update("insert into DMP_ETL_TREE (id, treeName, parentId) values (?, ?, null), (?, ?, ?)", parent, "p" + parent, child, "c" + child, parent);
		deleteAfter("delete from DMP_ETL_TREE where id in (?, ?)", parent, child);
		assertEquals("json", run("/dmp/etlModule/selectEtlTreeList.action"));
		for (Map<String, Object> root : (List<Map<String, Object>>) outData()) {
			if (parent.equals(((Map<String, Object>) root.get("data")).get("id"))) {
				// The parent's first child carries its label at property.name.
				Map<String, Object> node = ((List<Map<String, Object>>) root.get("children")).get(0);
				assertEquals("c" + child, ((Map<String, Object>) node.get("property")).get("name"));
				return;
			}
		}
		// Reaching here means no root in the tree had the parent's id.
		throw new AssertionError("no root " + parent);
	}
}
