/*
 * Tests the dictionary screens, where a table holds fields and a field holds options. An option
 * saved through the screens is found in the dictionary cache once the cache is rebuilt from the
 * database. A table update keeps the columns the form leaves out, a non-numeric order number sends
 * the form back with errors, and deleting a table removes its fields.
 */
package com.java.platform.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

import com.java.platform.PlatformTestCase;
import com.java.platform.dictionary.service.DictionaryTableService;
import com.java.platform.dictionary.vo.DictionaryCache;
import com.java.platform.dictionary.vo.DictionaryOption;

public class DictionaryActionTest extends PlatformTestCase<Object> {

	/** Saves a table and a field, both of the code, through the screens; gives their ids. */
	private String[] tableAndField(String code) throws Exception {
		// Both cleanups are registered before anything is saved, so they run even if a save fails;
		// the field is deleted before the table.
		deleteAfter("delete from sys_dictionary_table where table_code = ?", code);
		deleteAfter("delete from sys_dictionary_field where field_code = ?", code);
		assertEquals("list_action", call("/dictionary/dictionaryTable_save.action",
				"dictionaryTable.tableCode", code, "dictionaryTable.tableName", "表"));
		String tableId = jdbc.queryForObject("select table_id from sys_dictionary_table where table_code = ?", String.class, code);
		call("/dictionary/dictionaryField_save.action", "dictionaryField.fieldCode", code,
				"dictionaryField.fieldName", "字段", "dictionaryField.dictionaryTable.tableId", tableId);
		// back to the field list of the table
		assertEquals("/dictionary/dictionaryField_list.action?dictionaryField.dictionaryTable.tableId=" + tableId, response.getRedirectedUrl());
		// The field is found by its code, which is the same unique code as the table's.
		String fieldId = jdbc.queryForObject("select field_id from sys_dictionary_field where field_code = ?", String.class, code);
		return new String[] { tableId, fieldId };
	}

	@Test
	public void anOptionSavedThroughTheScreensIsInTheCacheAfterAReload() throws Exception {
		String code = "t" + newId();
		String fieldId = tableAndField(code)[1];
		// Registered after the field and table cleanups, this runs first, so options go before
		// their field.
		deleteAfter("delete from sys_dictionary_option where field_id = ?", fieldId);
		call("/dictionary/dictionaryOption_save.action", "dictionaryOption.optionText", "女",
				"dictionaryOption.optionValue", "2", "dictionaryOption.dictionaryField.fieldId", fieldId);
		call("/dictionary/dictionaryOption_list.action", "dictionaryOption.dictionaryField.fieldId", fieldId);
		assertEquals(1, ((List<?>) requestValue("dictionaryOptionList")).size());

		// the cache was filled at the start; a reload (a restart) fills it again from the database
		Field cache = DictionaryCache.class.getDeclaredField("cache");
		// cache and instance are private, so reflection is used to reach them.
		Field instance = DictionaryCache.class.getDeclaredField("instance");
		cache.setAccessible(true);
		instance.setAccessible(true);
		// instance is static, read with a null target; clearing its cache lets getInstance below
		// fill it again from the database.
		cache.set(instance.get(null), null);
		DictionaryTableService service = (DictionaryTableService) applicationContext.getBean("dictionaryTableService");
		// The option list is read from the database, including the option just saved.
		DictionaryCache.getInstance(service.getOptionList());
		// Options are looked up by table code and field code, both the same code here.
		List<DictionaryOption> options = DictionaryCache.getOptionList(code, code);
		assertEquals(1, options.size());
		assertEquals("女", options.get(0).getOptionText());
		// The service finds the option by its value 2; value 1 was never saved and gives null.
		assertEquals("女", service.getOption(code, code, 2).getOptionText());
		assertNull(service.getOption(code, code, 1));
	}

	@Test
	public void theFieldListShowsItsTablesFieldsUpdateKeepsWhatTheFormLeavesOutDeleteTakesTheFields() throws Exception {
		String code = "t" + newId();
		String[] ids = tableAndField(code);
		// The field list shows only the one field of this table.
		assertEquals("list", call("/dictionary/dictionaryField_list.action", "dictionaryField.dictionaryTable.tableId", ids[0]));
		assertEquals(1, ((List<?>) requestValue("dictionaryFieldList")).size());

		call("/dictionary/dictionaryTable_update.action", "dictionaryTable.tableId", ids[0], "dictionaryTable.tableName", "新表名");
		// The form sent only the name, yet the code and table_category 1 are still there.
		assertEquals(1, jdbc.queryForInt("select count(*) from sys_dictionary_table where table_code = ? and table_name = ? and table_category = 1", code, "新表名"));

		// a number field holding text shows the field errors
		assertEquals("input", call("/dictionary/dictionaryTable_update.action", "dictionaryTable.tableId", ids[0], "dictionaryTable.orderNo", "abc"));
		assertEquals("/pages/organ/input.jsp", response.getForwardedUrl());

		assertEquals("list_action", call("/dictionary/dictionaryTable_delete.action", "dictionaryTable.tableId", ids[0]));
		// Deleting the table also removed its field.
		assertEquals(0, jdbc.queryForInt("select count(*) from sys_dictionary_field where field_id = ?", ids[1]));
	}
}
