/*
 * Runs an attachment record through save, list, update and delete as the admin user, checking each
 * step against SYS_ACCESSORY. The record is found by a unique random file name.
 */
package com.java.platform.accessory;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.java.platform.accessory.action.AccessoryAction;
import com.java.platform.accessory.vo.Accessory;
import com.java.platform.organ.OrganTestCase;

public class AccessoryActionTest extends OrganTestCase<AccessoryAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void attachmentsAreSavedListedUpdatedAndDeleted() throws Exception {
		signIn("admin", "admin");
		String name = "file " + newId();
		// The like pattern on the name covers the file as both ".txt" and, after the update,
		// ".doc".
		deleteAfter("delete from SYS_ACCESSORY where file_name like ?", name + "%");
		assertEquals("list_action", call("/accessory/save.action", "accessory.fileName", name + ".txt", "accessory.accessoryType", "txt",
				"accessory.fileLength", "12", "accessory.filePath", "upload/x/x.txt"));
		assertEquals("list", call("/accessory/list.action", "accessory.fileName", name));
		// The list action puts its rows under the key "organList".
		List<Accessory> listed = (List<Accessory>) requestValue("organList");
		assertEquals(1, listed.size());
		String id = listed.get(0).getAccessoryId();

		call("/accessory/update.action", "accessory.accessoryId", id, "accessory.fileName", name + ".doc", "accessory.fileLength", "20");
		// Read straight from the table, so this checks the stored name, not the session's copy.
		assertEquals(name + ".doc", jdbc.queryForObject("select file_name from SYS_ACCESSORY where accessory_id = ?", String.class, id));

		// After the delete no row with the id remains.
		call("/accessory/delete.action", "accessory.accessoryId", id, "accessory.fileName", name + ".doc");
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from SYS_ACCESSORY where accessory_id = ?", Integer.class, id));
	}
}
