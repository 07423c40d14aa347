/*
 * Drives the project manager actions end to end through call(...) and checks what they leave in
 * the session, in request values and in rows read over jdbc. The helpers project and member insert
 * rows straight into t_project and t_project_member. deployProjectSample deploys the sample
 * process through the deployment action and binds it to a new domain, filling deploymentId,
 * definitionId and domainId. departmentWithManager gives the starter a department manager, who
 * later gets the approval task. The session carries the project chosen by currentProject from one
 * call to the next, so view and process calls come after that call, and process calls also need
 * deployProjectSample first.
 */
package com.java.projectmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpSession;

import org.jbpm.api.task.Task;
import org.junit.Test;

import com.java.dynamic.action.PersistentAction;
import com.java.dynamic.action.ViewAction;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.jbpm.JbpmTestCase;
import com.java.projectmanager.action.ProjectManagerAction;
import com.java.projectmanager.process.action.ProjectManagerProcessAction;
import com.java.projectmanager.process.dto.ProcessTaskDto;
import com.opensymphony.xwork2.ActionProxy;

/**
 * The project jobs on the sample project process of src/main/resources/jbpm/projectsample, with
 * the starter of JbpmTestCase signed in and projects of the test's own.
 */
public class ProjectManagerTest extends JbpmTestCase<Object> {
	private static final String PM = "/projectmanager/";

	/**
	 * Inserts the project with project_status 1, the value the close test later sees turn into 2.
	 * It hands deleteAfter both the project row and every member row of that project id, so member
	 * rows need no cleanup of their own.
	 */
	private String project(String name) {
		String id = newId();
		jdbc.update("insert into t_project (project_id, project_name, project_status) values (?, ?, 1)", id, name);
		deleteAfter("delete from t_project where project_id = ?", id);
		deleteAfter("delete from t_project_member where member_project_id = ?", id);
		return id;
	}

	/**
	 * Adds no deleteAfter, because the member delete that project registers for the same project
	 * id covers this row. User "1" serves elsewhere as a user other than the signed-in one.
	 */
	private void member(String projectId, String user, String type) {
		jdbc.update("insert into t_project_member (member_id, member_project_id, user_id, memeber_type) values (?, ?, ?, ?)",
				newId(), projectId, user, type);
	}

	private HttpSession session() {
		return request.getSession();
	}

	/** Deploys the sample zip and binds it to a new process domain under 950 (definitionId, domainId). */
	private void deployProjectSample() throws Exception {
		// The newId suffix makes the name unique, so the NAME_ lookup below finds only this
		// deployment; queryForObject throws when it finds no row or more than one.
		String name = "projectclose" + newId();
		File zip = File.createTempFile("project", ".zip");
		zip.deleteOnExit();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String f : new String[] { "projectclose.jpdl.xml", "projectclose.png" }) {
			out.putNextEntry(new ZipEntry(f));
			out.write(Files.readAllBytes(new File("src/main/resources/jbpm/projectsample/" + f).toPath()));
		}
		out.close();
		UploadFile upload = new UploadFile();
		upload.setFileObject(zip);
		upload.setFileName(name + ".zip");
		UpLoadedFiles files = new UpLoadedFiles();
		files.add("file", upload);
		// Clears parameters left by earlier calls so they are not bound onto the deployment
		// action.
		request.removeAllParameters();
		ActionProxy proxy = getActionProxy("/jbpm/jbpm/jbpm_saveDeployment.action");
		// The upload is set by reflection on whatever action the proxy built; getMethod throws
		// NoSuchMethodException if that class has no setUpLoadFiles(UpLoadedFiles).
		proxy.getAction().getClass().getMethod("setUpLoadFiles", UpLoadedFiles.class).invoke(proxy.getAction(), files);
		assertEquals("success", proxy.execute());
		deploymentId = jdbc.queryForObject("select DBID_ from JBPM4_DEPLOYMENT where NAME_ = ?", String.class, name);
		definitionId = jdbc.queryForObject("select ID_ from JBPM4_PROCDEF where DEPLOYMENT_ = ?", String.class, deploymentId);
		deleteAfter("delete from JBPM4_LOB where DEPLOYMENT_ = ?", deploymentId);
		deleteAfter("delete from JBPM4_DEPLOYMENT where DBID_ = ?", deploymentId);
		// A subquery selecting every process instance id of the new definition, for the tables
		// keyed by instance rather than by definition.
		String instances = " in (select ID_ from JBPM4_HIST_PROCINST where PROCDEFID_ = ?)";
		for (String rows : new String[] { "JBPM4_PROCDEF where ID_ = ?", "JBPM4_HIST_PROCINST where PROCDEFID_ = ?",
				"JBPM4_EXECUTION where PROCDEFID_ = ?", "JBPM4_TASK where EXECUTION_ID_" + instances,
				"JBPM4_HIST_TASK where PROCINST_ID_" + instances, "JBPM4_HIST_DETAIL where PROCINST_ID_" + instances,
				"JBPM_PROCESS_INSTANCES where id_" + instances, "JBPM_TASK_FORM where process_definition_id = ?",
				"t_project_close where close_id in (select data_id from JBPM_TASK_FORM where process_definition_id = ?)" }) {
			// Each statement has one placeholder, bound to definitionId. The last one reaches the
			// close reports through the task-form rows that point at them.
			deleteAfter("delete from " + rows, definitionId);
		}
		domainId = newId();
		// The domain's form_view_id holds the definition id. The third test sets it to an unknown
		// id and the start then fails, so this column is how the domain reaches the process.
		jdbc.update("insert into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, action_type, form_view_id)"
				+ " values (?, '950', ?, 0, 1, 99, 3, ?)", domainId, name, definitionId);
		deleteAfter("delete from SYS_DOMAIN where DOMAIN_ID = ?", domainId);
	}

	/** The starter's department gets a new manager (signed in again to carry it); gives the manager's user name. */
	private String departmentWithManager() throws Exception {
		String organId = jdbc.queryForObject("select organ_id from sys_user where user_id = ?", String.class, userId);
		// The manager gets password "secret", the one the close test uses when it signs in as the
		// manager.
		String managerId = newUser(organId, "secret", 1);
		String departmentId = newId();
		jdbc.update("insert into SYS_DEPARTMENT (department_id, department_name, layer, status, sort, organ_id, department_manager_id)"
				+ " values (?, 'pm', '1999', 1, 0, ?, ?)", departmentId, organId, managerId);
		deleteAfter("delete from SYS_DEPARTMENT where department_id = ?", departmentId);
		jdbc.update("update SYS_USER_INFO set department_id = ? where user_info_id = ?", departmentId, userId);
		signIn(userName, "secret");
		// The same string is both the manager's sign-in name and the assignee expected on the
		// approval task.
		return "u" + managerId;
	}

	@Test
	public void choosingAProjectPutsItAndTheUsersMemberTypeIntoTheSession() throws Exception {
		// Only mine gets the signed-in user as a member, with type "1"; other has no members.
		String mine = project("mine"), other = project("other");
		member(mine, userId, "1");
		assertEquals("json", call(PM + "currentProject.action", "projectId", mine));
		assertEquals(mine, session().getAttribute("project_id"));
		assertEquals("mine", session().getAttribute("project_name"));
		assertEquals("1", session().getAttribute("current_user_type"));
		assertEquals("当前项目设置成功!", ((Map<?, ?>) ((ProjectManagerAction) action()).getOutData()).get("info"));
		// no member of the next project (one being created): the type of the last one goes, the flag stays
		call(PM + "currentProject.action", "projectId", other, "flag", "create");
		assertEquals("other", session().getAttribute("project_name"));
		assertEquals("create", session().getAttribute("flag"));
		assertNull(session().getAttribute("current_user_type"));
	}

	@Test
	public void theCloseApplicationGoesToTheManagerWhoseApprovalEndsTheProjectAsClosed() throws Exception {
		// departmentWithManager signs in again, so the project is chosen after it. The manager's
		// sign-in later is likewise followed by choosing the project again.
		String manager = departmentWithManager(), projectId = project("closing");
		deployProjectSample();
		call(PM + "currentProject.action", "projectId", projectId);
		// Starts the close process for the project named by dataId. The first task is left in the
		// request value task, and the new instance is named after the project.
		assertEquals("success", call(PM + "process_doStartProcessInstanceByPorjectClose.action", "domain.domainId", domainId,
				"dataId", projectId));
		Task task = (Task) requestValue("task");
		assertEquals("结项申请", task.getName());
		assertEquals("pm_project", ((ProjectManagerProcessAction) action()).getForm().getFormId());
		String instance = task.getExecutionId();
		assertEquals("closing", jdbc.queryForObject("select process_instances_name from JBPM_PROCESS_INSTANCES where id_ = ?",
				String.class, instance));
		// the close report, then the opinion form's post
		assertEquals("form", call("/persistent_save.action", "form.formId", "pm_close", "domain.domainId", domainId, "customParams",
				((ProjectManagerProcessAction) action()).getCustomParams(), "close_id", "", "summary", "done", "transitionName", "提交"));
		// The save returns form. The empty close_id makes it insert a new close report, whose id
		// getDataId gives and which the task-form row checked below ties to pm_close.
		String closeId = ((PersistentAction) action()).getDataId();
		// finishApply gets the customParams the save produced. Afterwards the action's domain is
		// the parent 950, not the process domain.
		assertEquals("success", call(PM + "process_finishApply.action", "customParams", ((PersistentAction) action()).getCustomParams(),
				"opinion", "please"));
		assertEquals("950", ((ProjectManagerProcessAction) action()).getDomain().getDomainId());
		assertEquals("pm_close", jdbc.queryForObject("select form_id from JBPM_TASK_FORM where data_id = ?", String.class, closeId));

		signIn(manager, "secret");
		call(PM + "currentProject.action", "projectId", projectId);
		// With the manager signed in, the task list for the domain holds only the approval task of
		// this instance.
		assertEquals("success", call(PM + "process_taskList.action", "domain.domainId", domainId));
		@SuppressWarnings("unchecked")
		List<ProcessTaskDto> tasks = (List<ProcessTaskDto>) requestValue("taskList");
		assertEquals(1, tasks.size());
		assertEquals("结项审批", tasks.get(0).getName());
		assertEquals(manager, tasks.get(0).getAssignee());
		assertEquals("closing", tasks.get(0).getProjectName());

		// processTask rebuilds customParams as id=form pairs: the project under pm_project and the
		// close report under pm_close. It also offers the approval transition among its custom
		// elements.
		assertEquals("success", call(PM + "process_processTask.action", "taskId", tasks.get(0).getId(), "domain.domainId", domainId));
		String params = ((ProjectManagerProcessAction) action()).getCustomParams();
		assertTrue(params, params.contains(projectId + "=pm_project") && params.contains(closeId + "=pm_close"));
		assertTrue(((ProjectManagerProcessAction) action()).getCustomElementList().contains("同意"));
		// Taking that transition ends the instance in the history table and moves the project from
		// status 1 to 2.
		assertEquals("success", call(PM + "process_finishTask.action", "customParams", params, "transitionName", "同意"));
		assertEquals("ended", jdbc.queryForObject("select STATE_ from JBPM4_HIST_PROCINST where ID_ = ?", String.class, instance));
		assertEquals(2, jdbc.queryForInt("select project_status from t_project where project_id = ?", projectId));
	}

	@Test
	public void theProcessStartsForTheProjectOrOnlyAsAnInstanceAndAMissingDefinitionLeadsBackToTheParent() throws Exception {
		String projectId = project("started");
		deployProjectSample();
		// The plain start records the project as the instance's data_id but writes no task-form
		// row.
		assertEquals("success", call(PM + "process_doStartProcessInstance.action", "domain.domainId", domainId, "dataId", projectId));
		String instance = ((Task) requestValue("task")).getExecutionId();
		assertEquals(projectId, jdbc.queryForObject("select data_id from JBPM_PROCESS_INSTANCES where id_ = ?", String.class, instance));
		assertEquals(0, jdbc.queryForInt("select count(*) from JBPM_TASK_FORM where process_instance_id = ?", instance));
		// createProcessInstance starts a second instance from a name alone, with no data id, so
		// the definition then has two executions.
		assertEquals("success", call(PM + "process_createProcessInstance.action", "domain.domainId", domainId,
				"processInstances.processInstancesName", "only"));
		assertEquals(2, jdbc.queryForInt("select count(*) from JBPM4_EXECUTION where PROCDEFID_ = ?", definitionId));

		// Pointing form_view_id at a definition that does not exist makes the start return error
		// and leaves the parent domain 950 on the action.
		jdbc.update("update SYS_DOMAIN set form_view_id = 'nosuch-1' where DOMAIN_ID = ?", domainId);
		assertEquals("error", call(PM + "process_doStartProcessInstance.action", "domain.domainId", domainId, "dataId", projectId));
		assertEquals("950", ((ProjectManagerProcessAction) action()).getDomain().getDomainId());
	}

	@Test
	public void theInterceptorRefusesANonMembersViewAndGivesAMembersViewTheCurrentProject() throws Exception {
		String mine = project("mine"), other = project("other");
		member(mine, userId, "1");
		member(other, "1", "1");
		String[] members = { "domain.domainId", "952", "view.viewId", "pm_member_view" };
		// With other chosen, the signed-in user is not a member, so the member view is refused
		// with errorReminder.
		call(PM + "currentProject.action", "projectId", other);
		assertEquals("errorReminder", call(PM + "view_integration.action", members));
		// the project list is one of the views a non-member sees
		assertEquals("success", call(PM + "view_integration.action", "domain.domainId", "951", "view.viewId",
				"e28d201a57fd4d75837d7e6e6e5a869b"));

		call(PM + "currentProject.action", "projectId", mine);
		assertEquals("success", call(PM + "view_integration.action", members));
		ViewAction view = (ViewAction) action();
		// With mine chosen the view runs. Its condition pm_qc_member_project is set to the current
		// project, and the one row returned is the signed-in user, mine's only member.
		assertArrayEquals(new String[] { mine }, (String[]) view.getQueryParams().get("pm_qc_member_project"));
		assertEquals(1, view.getDataMapList().size());
		assertEquals(userId, view.getDataMapList().get(0).get("user_id"));
		// with a value of another condition sent, the project condition still holds the current project alone
		assertEquals("success", call(PM + "view_integration.action", "domain.domainId", "952", "view.viewId", "pm_member_view",
				"queryParams['pm_qc_other']", other));
		assertArrayEquals(new String[] { mine }, (String[]) ((ViewAction) action()).getQueryParams().get("pm_qc_member_project"));
	}

	@Test
	public void theCreateFlagOfAProjectWithMembersLetsNoNonMemberIn() throws Exception {
		String other = project("other");
		member(other, "1", "1");
		call(PM + "currentProject.action", "projectId", other, "flag", "create");
		assertEquals("errorReminder", call(PM + "view_integration.action", "domain.domainId", "952", "view.viewId", "pm_member_view"));
	}
}
