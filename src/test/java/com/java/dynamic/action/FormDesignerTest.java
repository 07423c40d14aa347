/*
 * Exercises the form designer actions on top of DynamicTestCase's newForm and column helpers. It
 * covers saving and deleting a template together with its HTML file, and refusing to delete a form
 * category that still holds sub-categories or forms. It also covers creating a form's table only
 * once the form has a primary key, and rendering a form page directly or through a menu entry.
 * messages joins the last action's messages and errors so one contains check searches both.
 */
package com.java.dynamic.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.java.dynamic.DynamicTestCase;
import com.opensymphony.xwork2.ActionSupport;

public class FormDesignerTest extends DynamicTestCase<ActionSupport> {

	private String messages() {
		// The result is the messages list followed by the errors list, e.g. "[创建表成功！][]".
		return action().getActionMessages().toString() + action().getActionErrors();
	}

	@Test
	public void aSavedTemplateWritesItsFileAndItsDeleteRemovesIt() throws Exception {
		String code = "t" + newId();
		deleteAfter("delete from pws_template where template_code = ?", code);
		File file = webFile("dynamicform/tlp/" + code + ".html");
		assertEquals("success", call("/template_saveTemplate.action", "template.name", "n", "template.templateCode", code,
				"template.content", "<p>${form.name} & x</p>", "template.templateCategory.templateCategoryId", "1"));
		// The file keeps the raw content, while the next assertion shows the database column holds
		// it HTML-escaped (&, < and >).
		assertEquals("<p>${form.name} & x</p>", FileUtils.readFileToString(file, "UTF-8"));
		assertEquals("&lt;p&gt;${form.name} &amp; x&lt;/p&gt;", id("select content from pws_template where template_code = ?", code));

		// The template's id is looked up first so the delete targets this template alone.
		// Afterwards both the row and the file must be gone.
		call("/template_deleteTemplate.action", "deleteIds", id("select template_id from pws_template where template_code = ?", code));
		assertEquals(0, jdbc.queryForInt("select count(*) from pws_template where template_code = ?", code));
		assertFalse(file.exists());
	}

	@Test
	public void aCategoryIsNotDeletedWhileItHoldsCategoriesOrForms() throws Exception {
		String formId = newForm("t_" + newId());
		String categoryId = id("select form_category_id from pws_form where form_id = ?", formId);
		// The sub-category is the only child of the new category, so the lookup by parent finds
		// exactly it.
		call("/formCategory_save.action", "formCategory.name", "sub", "formCategory.parent.formCategoryId", categoryId);
		String subId = id("select form_category_id from pws_form_category where parent = ?", categoryId);
		deleteAfter("delete from pws_form_category where form_category_id = ?", subId);

		call("/formCategory_delete.action", "deleteIds", categoryId);
		assertTrue(messages(), messages().contains("表单分类下有子分类，不能删除!"));
		call("/formCategory_delete.action", "deleteIds", subId);
		// With the sub-category gone, the delete still fails, now because newForm placed a form in
		// the category.
		call("/formCategory_delete.action", "deleteIds", categoryId);
		assertTrue(messages(), messages().contains("表单分类下有表单，不能删除!"));
		assertEquals(1, jdbc.queryForInt("select count(*) from pws_form_category where form_category_id = ?", categoryId));
		assertEquals(0, jdbc.queryForInt("select count(*) from pws_form_category where form_category_id = ?", subId));
	}

	@Test
	public void aFormWithTwoColumnsCreatesItsTableOnlyWithOneKey() throws Exception {
		String table = "t_" + newId();
		String formId = newForm(table);
		// With only a non-key column, createTable must refuse with the no-primary-key message.
		column(formId, "title", "varchar", "40", "0", "1");
		call("/form_createTable.action", "form.formId", formId);
		assertTrue(messages(), messages().contains("对不起，表单没有主键"));

		column(formId, "id", "varchar", "32", "1", "1");
		call("/form_createTable.action", "form.formId", formId);
		assertTrue(messages(), messages().contains("创建表成功！"));
		// Both columns are counted in the current schema's information_schema, which proves the
		// table exists with id and title.
		assertEquals(2, jdbc.queryForInt("select count(*) from information_schema.columns where table_schema = database()"
				+ " and table_name = ? and column_name in ('id', 'title')", table));
	}

	@Test
	public void integrationRendersTheFormPageFromTheFormOrAMenu() throws Exception {
		String table = "t_" + newId();
		String formId = newForm(table);
		column(formId, "id", "varchar", "32", "1", "1");
		column(formId, "title", "varchar", "40", "0", "1");
		call("/form_createTable.action", "form.formId", formId);

		String page = "/dynamicform/pages/freemarker/" + table + "_default_form.jsp";
		assertEquals("success", call("/form_integration.action", "form.formId", formId));
		// The action forwards to the JSP generated under the web root. Passing it through webFile
		// also registers it for deletion.
		assertEquals(page, response.getForwardedUrl());
		String jsp = FileUtils.readFileToString(webFile(page), "UTF-8");
		assertTrue(jsp, jsp.contains("<input type=\"text\" name=\"title\" value=\"${dataMap.title}\"/>"));
		// The generated form posts to save when there is no dataId and to update when there is
		// one.
		assertTrue(jsp, jsp.contains("persistent_${empty dataId ? 'save' : 'update'}.action"));

		// a menu entry of action type 1 names the form; a menu folder (no action type) keeps the posted form
		String domainId = newId();
		jdbc.update("insert into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, action_type, form_view_id)"
				+ " values (?, '500', 'd', 0, 1, 0, 1, ?)", domainId, formId);
		deleteAfter("delete from SYS_DOMAIN where DOMAIN_ID = ?", domainId);
		// The menu entry was inserted with action type 1 and form_view_id set to the form, so the
		// action resolves the form from the domain id alone.
		assertEquals("success", call("/form_integration.action", "domain.domainId", domainId));
		assertEquals(page, response.getForwardedUrl());
		assertEquals("success", call("/form_integration.action", "domain.domainId", "500", "form.formId", formId));
		assertEquals(page, response.getForwardedUrl());
	}
}
