/*
 * Exercises the data source screens end to end: a database type and its configuration are saved,
 * found again by unique name and listed, then the configuration is moved, enabled and blocked from
 * deletion while in use. Each row the test creates is registered with deleteAfter as soon as its
 * id is known. Cleanup runs in reverse order of registration, so configurations and subjects go
 * before the types they point at.
 */
package com.java.mbi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.java.mbi.MbiTestCase;
import com.java.mbi.server.datatype.action.DataSourceAction;

public class DataSourceActionTest extends MbiTestCase<DataSourceAction> {

	@Test
	public void aTypeAndItsConfigurationAreSavedListedMovedAndEnabled() throws Exception {
		String name = "t" + newId();
		// The random suffix makes the name unique, so the id can be read back by name and the
		// filtered list below holds exactly this one type.
		assertEquals("dataBaseTypeList_action", call("/mbi/datatype/saveDataBaseType.action", "type.typeName", name, "type.version", "10"));
		String typeId = id("select dataBaseTypeId from MBI_DATABASE_TYPE where typeName = ?", name);
		// Registered before any further assertion, so the type is still deleted if a later check
		// fails.
		deleteAfter("delete from MBI_DATABASE_TYPE where dataBaseTypeId = ?", typeId);
		call("/mbi/datatype/getDataBaseTypePageList.action", "type.typeName", name);
		assertEquals(1, ((List<?>) requestValue("list")).size());

		assertEquals("dataBaseTypeDetailPageList_action", call("/mbi/datatype/saveDataBaseTypeDetail.action",
				"detail.dataBaseType.dataBaseTypeId", typeId, "detail.detailName", name));
		String detailId = id("select dataBaseTypeDetailId from MBI_DATABASE_TYPE_DETAIL where detailName = ?", name);
		deleteAfter("delete from MBI_DATABASE_TYPE_DETAIL where dataBaseTypeDetailId = ?", detailId);
		// An empty detail name leaves only the type as the filter; the type is new, so exactly one
		// configuration is expected.
		call("/mbi/datatype/getDataBaseTypeDetailPageList.action", "detail.dataBaseType.dataBaseTypeId", typeId, "detail.detailName", "");
		assertEquals(1, ((List<?>) requestValue("list")).size());

		// moved to another type, the configuration points at it and the types keep their ids
		call("/mbi/datatype/updateDataBaseTypeDetail.action", "detail.dataBaseTypeDetailId", detailId,
				"detail.dataBaseType.dataBaseTypeId", "800", "detail.detailName", name);
		// After the update the configuration's type column holds 800, the id sent in the request,
		// while the next check shows the type row itself kept its id.
		assertEquals("800", id("select dataBaseTypeId from MBI_DATABASE_TYPE_DETAIL where dataBaseTypeDetailId = ?", detailId));
		assertEquals(typeId, id("select dataBaseTypeId from MBI_DATABASE_TYPE where typeName = ?", name));

		// Called before doEnable, so the enabled flags this test changes are registered first.
		restoreEnabledAfter();
		call("/mbi/datatype/doEnable.action", "detail.dataBaseTypeDetailId", detailId);
		// Exactly one configuration is left with isAvailable '1', so enabling this one leaves no
		// other configuration enabled.
		assertEquals(Arrays.asList(detailId),
				jdbc.queryForList("select dataBaseTypeDetailId from MBI_DATABASE_TYPE_DETAIL where isAvailable = '1'", String.class));
	}

	@Test
	public void aTypeInUseAndAConfigurationInUseAreNotDeleted() throws Exception {
		// Only the configuration id is returned, so its type is read from the configuration row.
		String detailId = newDetail();
		String typeId = id("select dataBaseTypeId from MBI_DATABASE_TYPE_DETAIL where dataBaseTypeDetailId = ?", detailId);
		String subjectId = newId();
		// A subject that points at the configuration puts both the configuration and, through it,
		// its type in use.
		jdbc.update("insert into MBI_SUBJECT_TYPE (subjectTypeId, subjectTypeName, layer, sort, parentId, dataBaseTypeDetailId)"
				+ " values (?, 's', '1', 0, '800', ?)", subjectId, detailId);
		deleteAfter("delete from MBI_SUBJECT_TYPE where subjectTypeId = ?", subjectId);

		call("/mbi/datatype/deleteDataBaseTypeById.action", "type.dataBaseTypeId", typeId);
		// The refusal comes back as the action's message, naming the type by its id.
		assertEquals("数据库类型[type " + typeId + "]下有数据，故不能删除！", message());
		call("/mbi/datatype/deleteDataBaseTypeDetailById.action", "detail.dataBaseTypeDetailId", detailId);
		assertEquals("数据库配置中[detail " + detailId + "]下有数据，故不能删除！", message());

		// Removing the subject directly frees both rows, but the subject's own cleanup stays
		// registered in case an earlier assertion fails.
		jdbc.update("delete from MBI_SUBJECT_TYPE where subjectTypeId = ?", subjectId);
		// The configuration is deleted before the type; while it exists the type still has data
		// and would be refused as above.
		call("/mbi/datatype/deleteDataBaseTypeDetailById.action", "detail.dataBaseTypeDetailId", detailId);
		call("/mbi/datatype/deleteDataBaseTypeById.action", "type.dataBaseTypeId", typeId);
		assertEquals("删除数据库类型成功！", message());
		assertTrue(jdbc.queryForList("select dataBaseTypeId from MBI_DATABASE_TYPE where dataBaseTypeId = ?", String.class, typeId).isEmpty());
	}
}
