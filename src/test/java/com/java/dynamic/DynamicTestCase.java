package com.java.dynamic;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import com.java.platform.PlatformTestCase;
import com.java.platform.core.GlobalSysInfo;

/**
 * Signs in a new user before each test and builds forms through the designer's actions; the rows,
 * tables and files a test makes are removed after it.
 */
public abstract class DynamicTestCase<T> extends PlatformTestCase<T> {
	protected String userId;
	private final List<File> files = new ArrayList<File>();

	/** The actions see the webapp as their web root, as under Jetty: templates are read and pages written there. */
	@Override
	protected void initServletMockObjects() {
		super.initServletMockObjects();
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		pageContext = new MockPageContext(servletContext, request, response);
	}

	@Before
	public void signIn() throws Exception {
		userId = newUser(newOrgan(1), "secret", 1);
		assertEquals("login_success", call("/login/login_business.action", "j_username", "u" + userId, "j_password", "secret"));
	}

	@After
	public void signOutAndDeleteFiles() {
		GlobalSysInfo.webonlines.remove(userId);
		for (File f : files) {
			f.delete();
		}
	}

	/** Runs the URI as a new request with only the given name, value pairs. */
	protected String call(String uri, String... params) throws Exception {
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).clear();
		request.removeAllParameters();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		return run(uri);
	}

	/** A file of the web root, deleted after the test. */
	protected File webFile(String path) {
		File f = new File(servletContext.getRealPath("/"), path);
		files.add(f);
		return f;
	}

	protected String id(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	/** A form in a new category with the starter template, redirect type 1 to the form itself; gives its id. */
	protected String newForm(String tableCode) throws Exception {
		String categoryId = newId();
		jdbc.update("insert into pws_form_category (form_category_id, parent, name) values (?, '1', ?)", categoryId, "c" + categoryId);
		deleteAfter("delete from pws_form_category where form_category_id = ?", categoryId);
		deleteAfter("drop table if exists " + tableCode);
		deleteAfter("delete from pws_form where table_code = ?", tableCode);
		deleteAfter("delete from pws_form_column where form_id in (select form_id from pws_form where table_code = ?)", tableCode);
		assertEquals("success", call("/form_saveForm.action", "form.name", "f " + tableCode, "form.tableCode", tableCode,
				"form.template.templateId", "1", "form.formCategory.formCategoryId", categoryId, "form.parent.formId", "1",
				"form.redirectType", "1"));
		String formId = id("select form_id from pws_form where table_code = ?", tableCode);
		jdbc.update("update pws_form set redirect = ? where form_id = ?", formId, formId);
		webFile("dynamicform/pages/freemarker/" + tableCode + "_default_form.jsp");
		return formId;
	}

	/** Adds a column (code, SQL type, length, primary key 0/1, relation type, then more formColumn.* name, value pairs). */
	protected void column(String formId, String code, String type, String length, String key, String relation, String... more)
			throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("form.formId", formId, "columnName", "col " + code, "columnCode", code,
				"columnType", type, "length", length, "isPrimaryKey", key, "pageType", "input", "isDisplay", "1", "relationType", relation));
		all.addAll(Arrays.asList(more));
		for (int i = 0; i < all.size(); i += 2) {
			all.set(i, "formColumn." + all.get(i));
		}
		assertEquals("success", call("/formColumn_save.action", all.toArray(new String[0])));
	}
}
