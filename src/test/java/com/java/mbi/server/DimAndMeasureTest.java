/*
 * Covers the dimension and measure screens: a dimension with a root structure and a child
 * structure, and a measure group with one measure. Both are refused deletion while they still hold
 * something. A dimension usage saved with only a structure id is stored against that structure's
 * dimension. Rows are found by unique random names, and dependent rows are registered for cleanup
 * after their parents, so they are deleted first.
 */
package com.java.mbi.server;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.java.mbi.MbiTestCase;

/** Dimensions and their structures, measure groups and measures, and the dimension usage joining them. */
public class DimAndMeasureTest extends MbiTestCase<Object> {

	@Test
	public void aRootStructureTakesItsDimensionsNameAndNothingInUseIsDeleted() throws Exception {
		String dimName = "d" + newId();
		assertEquals("dimList_action", call("/mbi/dim/addingDim.action", "dim.dimName", dimName, "dim.sort", "1"));
		String dimId = id("select dimId from MBI_DIM where dimName = ?", dimName);
		deleteAfter("delete from MBI_DIM where dimId = ?", dimId);
		// Structures are cleaned by dimension id, which covers the root and the child made through
		// the action; being registered later, they are deleted before the dimension.
		deleteAfter("delete from MBI_DIM_STRUCT where dimId = ?", dimId);

		// isRootType 1 marks the root; the attribute name sent here is "x".
		assertEquals("dimStructList_action", call("/mbi/dim/addingDimStruct.action", "dimStruct.dim.dimId", dimId,
				"dimStruct.dim.dimName", dimName, "dimStruct.isRootType", "1", "dimStruct.attributeName", "x"));
		String rootId = id("select dimStructId from MBI_DIM_STRUCT where dimId = ?", dimId);
		// Both attributeName and sortCode of the root come back as the dimension name, not the "x"
		// sent, so the pair reads "dimName dimName".
		assertEquals(dimName + " " + dimName, id("select concat(attributeName, ' ', sortCode) from MBI_DIM_STRUCT where dimStructId = ?", rootId));
		// A non-root structure under the root gives the root a child, which blocks its deletion
		// below.
		call("/mbi/dim/addingDimStruct.action", "dimStruct.dim.dimId", dimId, "dimStruct.parent.dimStructId", rootId,
				"dimStruct.isRootType", "0", "dimStruct.attributeName", "organ_name");
		call("/mbi/dim/dimStructList.action", "dimStruct.dim.dimName", dimName);
		// Filtering by dimension name lists the root and its child, 2 rows.
		assertEquals(2, ((List<?>) requestValue("list")).size());

		// The root is refused because it has a child, and the dimension because it has structures;
		// neither is deleted here, and the registered cleanup removes them.
		call("/mbi/dim/deleteDimStruct.action", "dimStruct.dimStructId", rootId);
		assertEquals("维度结构[" + dimName + "]下有子节点，故不能删除！", message());
		call("/mbi/dim/deleteDim.action", "dim.dimId", dimId);
		assertEquals("维度[" + dimName + "]下有维度结构，故不能删除！", message());
	}

	@Test
	public void aGroupWithMeasuresIsNotDeletedAndADimensionUsageTakesItsStructuresDimension() throws Exception {
		String group = "g" + newId();
		// The group is placed under subject type 800.
		assertEquals("measureValueGroupList_action", call("/mbi/measure/addingMeasureValueGroup.action",
				"measureValueGroup.measureValueGroupName", group, "measureValueGroup.subjectType.subjectTypeId", "800"));
		String groupId = id("select measureValueGroupId from MBI_MEASURE_VALUE_GROUP where measureValueGroupName = ?", group);
		deleteAfter("delete from MBI_MEASURE_VALUE_GROUP where measureValueGroupId = ?", groupId);
		// Measures are deleted by group id, and this cleanup runs before the group's own.
		deleteAfter("delete from MBI_MEASURE_VALUE where measureValueGroupId = ?", groupId);
		assertEquals("measureValueList_action", call("/mbi/measure/addingMeasureValue.action",
				"measureValue.measureValueGroup.measureValueGroupId", groupId, "measureValue.kpiValue", "status", "measureValue.tableName", "sys_user"));
		call("/mbi/measure/measureValueList.action", "measureValue.measureValueGroup.measureValueGroupName", group);
		assertEquals(1, ((List<?>) requestValue("list")).size());
		call("/mbi/measure/deleteMeasureValueGroup.action", "measureValueGroup.measureValueGroupId", groupId);
		// The group now holds one measure, so deletion is refused with a message naming the group.
		assertEquals("度量值组[" + group + "]下有度量值，故不能删除！", message());

		// The dimension and structure are inserted with plain SQL; only the structure's id is sent
		// to the usage action.
		String dimId = newId(), structId = newId();
		jdbc.update("insert into MBI_DIM (dimId, dimName) values (?, ?)", dimId, "d" + dimId);
		jdbc.update("insert into MBI_DIM_STRUCT (dimStructId, attributeName, dimId) values (?, 'a', ?)", structId, dimId);
		deleteAfter("delete from MBI_DIM where dimId = ?", dimId);
		deleteAfter("delete from MBI_DIM_STRUCT where dimStructId = ?", structId);
		// Registered last, the usage cleanup runs first, before the structure and dimension it
		// refers to.
		deleteAfter("delete from MBI_DIM_USE where dimStructId = ?", structId);
		// The request names no dimension, only the structure, group, table and foreign key.
		assertEquals("dimUseList_action", call("/mbi/dimuse/addingDimUse.action", "dimUse.dimStruct.dimStructId", structId,
				"dimUse.measureValueGroup.measureValueGroupId", groupId, "dimUse.tableName", "sys_user", "dimUse.foreignKey", "organ_id"));
		// The stored usage carries the structure's dimension, which the action derived from the
		// structure id.
		assertEquals(dimId, id("select dimId from MBI_DIM_USE where dimStructId = ?", structId));
		call("/mbi/dimuse/dimUseList.action", "dimUse.dim.dimName", "d" + dimId);
		assertEquals(1, ((List<?>) requestValue("list")).size());
	}
}
