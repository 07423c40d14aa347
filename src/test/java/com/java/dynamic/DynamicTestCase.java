package com.java.dynamic;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import com.java.platform.PlatformTestCase;

/**
 * Signs in a new user before each test and builds forms through the designer's actions; the rows,
 * tables and files a test makes are removed after it.
 */
public abstract class DynamicTestCase<T> extends PlatformTestCase<T> {
	private final List<File> files = new ArrayList<File>();

	@Before
	public void signIn() throws Exception {
		signInNewUser();
	}

	@After
	public void deleteFiles() {
		for (File f : files) {
			f.delete();
		}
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

	/**
	 * Adds a column (code, SQL type, length, primary key 0/1, relation type, then more formColumn.* name,
	 * value pairs, which replace the defaults of their names).
	 */
	protected void column(String formId, String code, String type, String length, String key, String relation, String... more)
			throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("form.formId", formId, "columnName", "col " + code, "columnCode", code,
				"columnType", type, "length", length, "isPrimaryKey", key, "pageType", "input", "isDisplay", "1", "relationType", relation));
		for (int i = 0; i < more.length; i += 2) {
			int at = all.indexOf(more[i]);
			if (at % 2 == 0) {
				all.set(at + 1, more[i + 1]);
			} else {
				all.addAll(Arrays.asList(more[i], more[i + 1]));
			}
		}
		for (int i = 0; i < all.size(); i += 2) {
			all.set(i, "formColumn." + all.get(i));
		}
		assertEquals("success", call("/formColumn_save.action", all.toArray(new String[0])));
	}
}
