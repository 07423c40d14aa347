/*
 * Base of the workflow tests: signs in a new starter before each test and deploys the sample leave
 * process through the same upload action a user would. deploySample() fills deploymentId,
 * definitionId and domainId from the tables the upload wrote, registers deletes for every
 * workflow, form and reminder table it may touch, and inserts a menu domain bound to the
 * definition. Tests call it before starting any instance.
 */
package com.java.jbpm;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;

import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.PlatformTestCase;
import com.opensymphony.xwork2.ActionProxy;

/**
 * Signs in a new user (the starter) before each test; deploys the sample process of
 * src/main/resources/jbpm/sample through the deployment upload, binds it to a new menu domain of
 * action type 3, and removes all the workflow rows of the deployment after the test.
 */
public abstract class JbpmTestCase<T> extends PlatformTestCase<T> {
	/**
	 * userName is set before each test, and the other three are set only once deploySample() has
	 * run.
	 */
	protected String userName, domainId, definitionId, deploymentId;

	@Before
	public void signInStarter() throws Exception {
		// User names are u followed by the id signInNewUser() returns.
		userName = "u" + signInNewUser();
	}

	/** Uploads a zip of the given sample files to jbpm_saveDeployment; gives the action message. */
	protected String upload(String zipName, String... files) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (String f : files) {
			// Entries sit at the zip root under their bare file names.
			zip.putNextEntry(new ZipEntry(f));
			zip.write(Files.readAllBytes(new File("src/main/resources/jbpm/sample/" + f).toPath()));
		}
		zip.close();
		// The bytes go into a temp file because the upload object holds a File.
		File file = File.createTempFile("jbpm", ".zip");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes.toByteArray());
		out.close();
		UploadFile upload = new UploadFile();
		upload.setFileObject(file);
		upload.setFileName(zipName);
		UpLoadedFiles uploaded = new UpLoadedFiles();
		uploaded.add("file", upload);
		// A fresh request, so parameters from earlier calls do not reach the upload.
		nextRequest();
		ActionProxy proxy = getActionProxy("/jbpm/jbpm/jbpm_saveDeployment.action");
		// The uploaded files are set by reflection on the action before it executes, which is
		// where the action reads them.
		proxy.getAction().getClass().getMethod("setUpLoadFiles", UpLoadedFiles.class).invoke(proxy.getAction(), uploaded);
		assertEquals("success", proxy.execute());
		// The outcome is reported as an action message, and its first one is returned for the
		// tests to check.
		return ((com.opensymphony.xwork2.ActionSupport) proxy.getAction()).getActionMessages().iterator().next();
	}

	/** Deploys the sample and binds it to a new process domain. */
	protected void deploySample() throws Exception {
		// A unique name lets the queries below find exactly this deployment by NAME_.
		String name = "leave" + newId();
		upload(name + ".zip", "leave.jpdl.xml", "leave.png");
		deploymentId = jdbc.queryForObject("select DBID_ from JBPM4_DEPLOYMENT where NAME_ = ?", String.class, name);
		definitionId = jdbc.queryForObject("select ID_ from JBPM4_PROCDEF where DEPLOYMENT_ = ?", String.class, deploymentId);
		// The subquery limits the task, history and detail deletes to instances of this
		// definition.
		String instances = "(select ID_ from JBPM4_HIST_PROCINST where PROCDEFID_ = ?)";
		deleteAfter("delete from JBPM4_LOB where DEPLOYMENT_ = ?", deploymentId);
		deleteAfter("delete from JBPM4_DEPLOYMENT where DBID_ = ?", deploymentId);
		deleteAfter("delete from JBPM4_PROCDEF where ID_ = ?", definitionId);
		deleteAfter("delete from JBPM4_HIST_PROCINST where PROCDEFID_ = ?", definitionId);
		deleteAfter("delete from JBPM4_EXECUTION where PROCDEFID_ = ?", definitionId);
		deleteAfter("delete from JBPM4_TASK where EXECUTION_ID_ in " + instances, definitionId);
		deleteAfter("delete from JBPM4_HIST_TASK where PROCINST_ID_ in " + instances, definitionId);
		deleteAfter("delete from JBPM4_HIST_DETAIL where PROCINST_ID_ in " + instances, definitionId);
		// The custom instance, warning and leave rows are cleared by the starter's user id, not by
		// definition.
		deleteAfter("delete from JBPM_PROCESS_INSTANCES where create_user = ?", userId);
		deleteAfter("delete from JBPM_TASK_FORM where process_definition_id = ?", definitionId);
		deleteAfter("delete from JBPM_WARNING where create_person = ?", userId);
		deleteAfter("delete from t_jbpm_leave where applicant = ?", userId);
		domainId = newId();
		// Parent 600, action type 3, and form_view_id set to the definition id bind the new menu
		// domain to this process. The start action looks it up by domain id.
		jdbc.update("insert into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, action_type, form_view_id)"
				+ " values (?, '600', ?, 0, 1, 99, 3, ?)", domainId, name, definitionId);
		deleteAfter("delete from SYS_DOMAIN where DOMAIN_ID = ?", domainId);
	}
}
