/*
 * Tests the contact actions. A contact saved in a group is listed there, and an edit keeps the qq
 * and create_time that newContact wrote but the form omits. An Excel import stores all of its
 * rows, or none when one row is wrong. xls builds a temporary sheet with POI. importing puts that
 * sheet on the action under the key "file" and returns the first action message.
 */
package com.java.addressbook.list.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.java.addressbook.AddressBookTestCase;
import com.java.addressbook.list.vo.BookList;
import com.java.framework.ext.upload.UpLoadedFiles;
import com.java.framework.ext.upload.UploadFile;
import com.opensymphony.xwork2.ActionProxy;

public class BookListActionTest extends AddressBookTestCase<BookListAction> {

	@Test
	@SuppressWarnings("unchecked")
	public void aContactSavedInAGroupIsListedThere() throws Exception {
		String groupId = newGroup();
		request.setParameter("bookList.addressBookGroup.addressBookGroupId", groupId);
		request.setParameter("bookList.name", "张三");
		request.setParameter("bookList.mobile", "13900000002");
		assertEquals("main_action", run("/addressbook/list/adding.action"));
		nextRequest();
		request.setParameter("bookList.addressBookGroup.addressBookGroupId", groupId);
		assertEquals("success", run("/addressbook/list/list.action"));
		// The group is new, so the one listed contact must be the one just saved.
		List<BookList> listed = (List<BookList>) requestValue("bookListList");
		assertEquals(1, listed.size());
		assertEquals("13900000002", listed.get(0).getMobile());
	}

	@Test
	public void editingAContactKeepsWhatTheFormDoesNotCarry() throws Exception {
		String groupId = newGroup();
		String contactId = newContact(groupId, "13900000003");
		request.setParameter("bookList.addressBookListId", contactId);
		request.setParameter("bookList.addressBookGroup.addressBookGroupId", groupId);
		request.setParameter("bookList.name", "李四");
		request.setParameter("bookList.mobile", "13900000004");
		assertEquals("main_action", run("/addressbook/list/editing.action"));
		// concat_ws joins name, mobile, qq and create_time. The qq '10001' and the fixed time come
		// from newContact, so they prove the edit kept fields the form did not send.
		assertEquals("李四 13900000004 10001 2020-01-02 03:04:05", jdbc.queryForObject("select concat_ws(' ', name, mobile, qq, create_time)"
				+ " from t_address_book_list where address_book_list_id = ?", String.class, contactId));
	}

	@Test
	public void anXlsImportAddsItsContactsOrNoneWhenARowIsWrong() throws Exception {
		String groupId = newGroup();
		String group = "g" + groupId;
		// The first row carries an extra fourth cell; the second row has only three cells. Both
		// are imported.
		assertTrue(importing(xls(new String[] { group, "王五", "13900000005", "男" }, new String[] { group, "赵六", "13900000006" }))
				.startsWith("导入通讯录信息成功"));
		assertEquals("13900000005 13900000006", jdbc.queryForObject("select group_concat(mobile order by mobile separator ' ')"
				+ " from t_address_book_list where address_book_group_id = ? and isDroped = 1", String.class, groupId));

		nextRequest();
		// The second data row sits at sheet index 2, under the header, and is reported as row 3,
		// column 1 (所属群组).
		assertEquals("第3行 - 第1列(所属群组)，系统中没有为\"no such group\"的数据！",
				importing(xls(new String[] { group, "孙七", "13900000007" }, new String[] { "no such group", "周八", "13900000008" })));
		// The count stays at 2, so the valid first row (孙七) was not inserted either: the whole
		// file is rejected.
		assertEquals(2, jdbc.queryForInt("select count(*) from t_address_book_list where address_book_group_id = ?", groupId));
	}

	/** A sheet with a header row and the rows given. */
	private File xls(String[]... rows) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		// Data rows start at index 1, so each data row's reported number is its index plus one.
		sheet.createRow(0).createCell(0).setCellValue("所属群组");
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = sheet.createRow(i + 1);
			for (int j = 0; j < rows[i].length; j++) {
				row.createCell(j).setCellValue(rows[i][j]);
			}
		}
		File file = File.createTempFile("contacts", ".xls");
		// The temporary file is removed when the JVM exits.
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		return file;
	}

	/** Runs the import with the file as the upload interceptor hands it on; gives the action's message. */
	private String importing(File xls) throws Exception {
		UploadFile file = new UploadFile();
		file.setFileObject(xls);
		UpLoadedFiles files = new UpLoadedFiles();
		files.add("file", file);
		// A proxy is used instead of run so that the uploaded files can be set on the action
		// before it executes.
		ActionProxy proxy = getActionProxy("/addressbook/list/importing.action");
		((BookListAction) proxy.getAction()).setUpLoadFiles(files);
		assertEquals("success", proxy.execute());
		return ((BookListAction) proxy.getAction()).getActionMessages().iterator().next();
	}
}
