/*
 * Drives the workflow actions through the sample leave process that JbpmTestCase deploys, and
 * checks each outcome in request values and straight SQL on the jBPM and custom tables. Every test
 * calls deploySample() before start(), because starting goes through the domain it creates.
 * Helpers stand for the usual steps: the starter opens and fills the application, leader1 and
 * leader2 vote in a countersign, and the starter confirms. Other tests cancel an instance, fetch
 * its image, suspend or delete the deployment, and count votes per instance.
 */
package com.java.jbpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.java.dynamic.action.PersistentAction;
import com.java.jbpm.jbpm.action.JbpmAction;
import com.java.jbpm.jbpm.dto.TaskDto;
import com.java.jbpm.jbpm.dto.ProcessInstanceDto;
import com.java.jbpm.jbpm.vo.ProcessInstances;
import org.jbpm.api.history.HistoryTask;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.api.task.Task;

public class JbpmActionTest extends JbpmTestCase<Object> {

	/** Starts the sample from its domain; gives the first task. */
	private Task start() throws Exception {
		// The action puts the new instance's first task in the request under task, and
		// requestValue reads it after the call.
		assertEquals("success", call("/jbpm/jbpm/jbpm_doStartProcessInstance.action", "domain.domainId", domainId));
		return (Task) requestValue("task");
	}

	private String instanceOf(Task task) {
		// The first task sits on the top-level execution, so its execution id doubles as the
		// process instance id in the later queries.
		return task.getExecutionId();
	}

	@SuppressWarnings("unchecked")
	private List<TaskDto> myTasks() throws Exception {
		assertEquals("success", call("/jbpm/jbpm/jbpm_taskList.action", "domain.domainId", domainId));
		return (List<TaskDto>) requestValue("taskList");
	}

	/** The first task's form saved by the form designer, which goes on to the opinion form, posted to finishTask. */
	private void fillInTheApplication(Task task) throws Exception {
		// The custom params are read from the action start() just ran, so this method must follow
		// start() with no other action call in between. They carry the task id onward to the form
		// save.
		String params = ((JbpmAction) action()).getCustomParams();
		// An empty id makes the save insert a new leave row from the title, days and reason
		// fields. The form result is the designer's answer, and it hands back params for
		// finishTask.
		assertEquals("form", call("/persistent_save.action", "form.formId", "jbpm_leave", "domain.domainId", domainId,
				"customParams", params, "id", "", "title", "trip", "days", "3", "reason", "family"));
		String saved = ((PersistentAction) action()).getCustomParams();
		assertEquals("success", call("/jbpm/jbpm/jbpm_finishTask.action", "customParams", saved, "opinion", "please"));
	}

	private void vote(String leader, String result) throws Exception {
		// Each leader signs in with the password leader, and must then hold exactly one task, the
		// countersign form.
		signIn(leader, "leader");
		List<TaskDto> tasks = myTasks();
		assertEquals(1, tasks.size());
		assertEquals("/jbpm/pages/jbpm/form/jbpm_huiqian.jsp", tasks.get(0).getFormResourceName());
		// result is Y to agree or N to refuse.
		assertEquals("success", call("/jbpm/jbpm/jbpm_processCountersignExecution.action", "taskId", tasks.get(0).getId(),
				"result", result));
	}

	private String endState(String processInstanceId) {
		// STATE_ in the history table reads ended once the instance has finished.
		return jdbc.queryForObject("select STATE_ from JBPM4_HIST_PROCINST where ID_ = ?", String.class, processInstanceId);
	}

	@Test
	public void theFirstTaskIsTheStartersWithItsDesignedForm() throws Exception {
		deploySample();
		Task task = start();
		assertEquals("填写申请", task.getName());
		assertEquals(userName, task.getAssignee());
		assertEquals("jbpm_leave", ((JbpmAction) action()).getForm().getFormId());
		assertTrue(((JbpmAction) action()).getCustomParams().contains("taskId=" + task.getId()));
		// The custom instance table keeps the current task id of each instance.
		assertEquals(task.getId(), jdbc.queryForObject("select task_id from JBPM_PROCESS_INSTANCES where id_ = ?",
				String.class, instanceOf(task)));
		assertEquals(1, myTasks().size());
		// 运行中的流程 searched by name from its menu address, with another user's instance running: the page sends no definition then
		signIn("leader1", "leader");
		start();
		// The cleanup of deploySample covers the starter's rows only, so leader1's instance gets
		// its own.
		deleteAfter("delete from JBPM_PROCESS_INSTANCES where create_user = ?", "jbpm_leader1");
		signIn(userName, "secret");
		request.setServletPath("/jbpm/jbpm/jbpm_processInstanceList.action");
		assertEquals("success", call("/jbpm/jbpm/jbpm_processInstanceList.action", "processInstances.processInstancesName", userName));
		@SuppressWarnings("unchecked")
		List<ProcessInstances> running = (List<ProcessInstances>) requestValue("processInstancesList");
		// The search is expected to find the starter's instance among the others. Null entries are
		// skipped in the check.
		assertTrue(running.stream().anyMatch(p -> p != null && instanceOf(task).equals(p.getId_())));
	}

	@Test
	public void twoAgreeingVotesLeadToTheConfirmationAndTheEndWithItsHistory() throws Exception {
		deploySample();
		Task task = start();
		String instance = instanceOf(task);
		fillInTheApplication(task);
		// Once the application is submitted, the instance waits in the countersign, so the starter
		// has no task.
		assertTrue(myTasks().isEmpty());
		vote("leader1", "Y");
		vote("leader2", "Y");
		signIn(userName, "secret");
		List<TaskDto> tasks = myTasks();
		// After two Y votes the instance comes back to the starter as the confirmation task.
		assertEquals("确认", tasks.get(0).getName());
		assertEquals("success", call("/jbpm/jbpm/jbpm_processTask.action", "taskId", tasks.get(0).getId(), "domain.domainId", domainId));
		// The transitions offered for the task include 完成, which finishTask then takes.
		assertTrue(((JbpmAction) action()).getCustomElementList().contains("完成"));
		assertEquals("success", call("/jbpm/jbpm/jbpm_finishTask.action", "customParams", ((JbpmAction) action()).getCustomParams(),
				"transitionName", "完成"));
		assertEquals("ended", endState(instance));

		assertEquals("success", call("/jbpm/jbpm/jbpm_finishProcessInstanceList.action", "domain.domainId", domainId));
		@SuppressWarnings("unchecked")
		List<ProcessInstanceDto> ended = (List<ProcessInstanceDto>) requestValue("historyProcessInstanceList");
		assertEquals(instance, ended.get(0).getProcessInstanceId());
		assertEquals("success", call("/jbpm/jbpm/jbpm_findHistoryTaskList.action", "processInstanceId", instance));
		@SuppressWarnings("unchecked")
		List<HistoryTask> history = (List<HistoryTask>) requestValue("historyTaskList");
		// the application, the countersign, two votes and the confirmation
		assertEquals(5, history.size());
		assertEquals("提交会签", history.get(0).getOutcome());
		assertEquals("完成", history.get(4).getOutcome());
		assertEquals("success", call("/jbpm/jbpm/jbpm_historyDetailList.action", "taskId", task.getId()));
		// The first task has one detail row.
		assertEquals(1, ((List<?>) requestValue("historyDetailList")).size());
		// JBPM_TASK_FORM links the task to the leave row its form saved, through data_id.
		Map<String, Object> form = jdbc.queryForMap("select * from JBPM_TASK_FORM where task_id = ?", task.getId());
		assertEquals("trip", jdbc.queryForObject("select title from t_jbpm_leave where id = ?", String.class, form.get("data_id")));
	}

	@Test
	public void theVotesOnOneInstanceCountForItAlone() throws Exception {
		deploySample();
		fillInTheApplication(start());
		// Two instances, so leader1 receives two countersign tasks.
		fillInTheApplication(start());
		signIn("leader1", "leader");
		for (TaskDto task : myTasks()) {
			assertEquals("success", call("/jbpm/jbpm/jbpm_processCountersignExecution.action", "taskId", task.getId(), "result", "Y"));
		}
		// both wait for the vote of leader2
		signIn(userName, "secret");
		// Each instance still waits for leader2. If leader1's two Y votes were counted together, a
		// countersign would finish and the starter would get a confirmation task.
		assertTrue(myTasks().isEmpty());
	}

	@Test
	public void aRefusingVoteEndsTheProcessAtOnce() throws Exception {
		deploySample();
		Task task = start();
		fillInTheApplication(task);
		vote("leader1", "N");
		// An N vote moves the instance straight to the end activity 驳回, and leader2's task goes
		// with it.
		assertEquals("驳回", jdbc.queryForObject("select ENDACTIVITY_ from JBPM4_HIST_PROCINST where ID_ = ?", String.class,
				instanceOf(task)));
		signIn("leader2", "leader");
		assertTrue(myTasks().isEmpty());
	}

	@Test
	public void cancellingEndsTheInstanceAndRemindsThoseWhoHandledIt() throws Exception {
		deploySample();
		Task task = start();
		// The unique reason ends each reminder note, so the count and the cleanup below match this
		// test's reminders only.
		String instance = instanceOf(task), reason = newId();
		deleteAfter("delete from JBPM_WARNING where note like ?", "%" + reason);
		fillInTheApplication(task);
		// The first call prepares the cancel form. The processInstancesId it loads is posted back
		// by the second call.
		assertEquals("success", call("/jbpm/jbpm/jbpm_cancelProcessInstance.action", "processInstanceId", instance));
		String processInstancesId = ((JbpmAction) action()).getCancelProcessInstanceDao().getProcessInstancesId();
		assertEquals("success", call("/jbpm/jbpm/jbpm_cancelProcessInstanceing.action", "cancelProcessInstanceDao.executionId",
				instance, "cancelProcessInstanceDao.processInstancesId", processInstancesId,
				"cancelProcessInstanceDao.instanceName", "n", "cancelProcessInstanceDao.cancalReason", reason));
		assertEquals("ended", endState(instance));
		// State 3 in the custom instance table is what a cancelled instance is expected to show.
		assertEquals(3, jdbc.queryForInt("select state from JBPM_PROCESS_INSTANCES where id_ = ?", instance));
		// the starter and the two voters; the countersign's own task has no one to remind
		assertEquals(3, jdbc.queryForInt("select count(*) from JBPM_WARNING where note like ?", "%" + reason));
		signIn("leader1", "leader");
		assertTrue(myTasks().isEmpty());
		signIn(userName, "secret");
		assertEquals("success", call("/jbpm/warning/list.action"));
		// Of the three reminders, the starter sees only their own.
		assertEquals(1, ((List<?>) requestValue("list")).size());
	}

	@Test
	public void theImageIsThePngOfTheDeploymentWithTheTasksPlace() throws Exception {
		deploySample();
		Task task = start();
		// The image action writes the bytes to the response itself and returns null.
		assertNull(call("/jbpm/jbpm/jbpm_image.action", "processInstanceId", instanceOf(task)));
		byte[] png = response.getContentAsByteArray();
		// A PNG file begins with one byte, then the letters PNG, so bytes 1 to 3 are checked.
		assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
		assertEquals("success", call("/jbpm/jbpm/jbpm_processImage.action", "taskId", task.getId()));
		// The activity coordinates of the task's place in the sample diagram.
		assertEquals(110, ((ActivityCoordinates) requestValue("activityCoordinates")).getX());
		// the definition's image, as processImage.jsp asks for it with empty instance and task, among two instances
		start();
		assertNull(call("/jbpm/jbpm/jbpm_image.action", "processInstanceId", "", "taskId", "", "processDefinitionId", definitionId));
		// With the instance and task empty, the definition's image is served, and it is expected
		// to be the same length as the instance's.
		assertEquals(png.length, response.getContentAsByteArray().length);
	}

	@Test
	public void aMissingDefinitionOrASuspendedDeploymentStartsNothing() throws Exception {
		deploySample();
		// Suspending makes a start fail with error. The second suspend call lets the start() after
		// it succeed again.
		assertEquals("success", call("/jbpm/jbpm/jbpm_suspendProcessDeployment.action", "deploymentId", deploymentId));
		assertEquals("error", call("/jbpm/jbpm/jbpm_doStartProcessInstance.action", "domain.domainId", domainId));
		assertEquals("success", call("/jbpm/jbpm/jbpm_suspendProcessDeployment.action", "deploymentId", deploymentId));
		start();
		// The domain now points at a definition id that does not exist, so starting fails.
		jdbc.update("update SYS_DOMAIN set form_view_id = 'nosuch-1' where DOMAIN_ID = ?", domainId);
		assertEquals("error", call("/jbpm/jbpm/jbpm_doStartProcessInstance.action", "domain.domainId", domainId));
		// Only the start() made between the suspends left an execution, so neither error call
		// started an instance.
		assertEquals(1, jdbc.queryForInt("select count(*) from JBPM4_EXECUTION where PROCDEFID_ = ?", definitionId));
	}

	@Test
	public void deletingADeploymentRemovesItsInstancesAndAZipWithoutProcessIsRefused() throws Exception {
		deploySample();
		start();
		assertEquals("success", call("/jbpm/jbpm/jbpm_deleteProcessDeployment.action", "deleteIds", deploymentId));
		assertEquals(0, jdbc.queryForInt("select count(*) from JBPM4_PROCDEF where DEPLOYMENT_ = ?", deploymentId));
		assertEquals(0, jdbc.queryForInt("select count(*) from JBPM4_HIST_PROCINST where PROCDEFID_ = ?", definitionId));
		assertEquals(0, jdbc.queryForInt("select count(*) from JBPM4_TASK where PROCDEFID_ = ?", definitionId));
		// A zip holding only the image, with no process definition, is refused with this message.
		assertTrue(upload("image.zip", "leave.png").startsWith("您上传的压缩包不符合规定"));
	}
}
