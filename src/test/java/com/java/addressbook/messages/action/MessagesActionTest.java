/*
 * Runs the SMS actions against a local SmsGateway on a port of its own, with an account of 10
 * messages. startGateway points the messages service at that gateway, and stopGateway puts the
 * service's old URL back. send creates a contact, then sends one message to that contact and to a
 * number that belongs to no contact. The tests check the stored recipients, the balance the
 * account screen shows, how gateway replies are listed, and the refusal to send beyond the organ's
 * monthly number.
 */
package com.java.addressbook.messages.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.aop.framework.Advised;

import com.java.addressbook.AddressBookTestCase;
import com.java.addressbook.messages.service.impl.MessagesServiceImpl;
import com.java.addressbook.messages.vo.Messages;

import smsgateway.SmsGateway;

public class MessagesActionTest extends AddressBookTestCase<MessagesAction> {
	private SmsGateway gateway;
	private MessagesServiceImpl service;
	private String gatewayUrl;

	/** A gateway of its own with an account of 10 messages, set for the organ through the account screen. */
	@Before
	public void startGateway() throws Exception {
		// Port 0 lets the gateway choose a free port, which the setup then reads back with
		// getPort.
		gateway = SmsGateway.start(0);
		gateway.account("a" + userId, "pw", 10);
		// The bean is a Spring proxy, so the target behind it is unwrapped to set the URL on the
		// real service object.
		service = (MessagesServiceImpl) ((Advised) applicationContext.getBean("messagesService")).getTargetSource().getTarget();
		// The URL is kept so stopGateway can restore it for the tests that follow.
		gatewayUrl = service.getGatewayUrl();
		service.setGatewayUrl("http://localhost:" + gateway.getPort() + "/sms");
		request.setParameter("smsApi.organ.organName", "organ " + organId);
		request.setParameter("smsApi.apiUserName", "a" + userId);
		request.setParameter("smsApi.apiPassword", "pw");
		assertEquals("smsApiList_action", run("/addressbook/messages/saveSmsApi.action"));
		nextRequest();
	}

	@After
	public void stopGateway() {
		service.setGatewayUrl(gatewayUrl);
		gateway.stop();
	}

	/** Sends to a contact and to a number that is none; gives the message's id. */
	private String send() throws Exception {
		newContact(newGroup(), "13900000011");
		request.setParameter("messages.content", "开会");
		request.setParameter("receiverMobiles", "13900000011,13900000012");
		assertEquals("list_action", run("/addressbook/messages/sending.action"));
		nextRequest();
		// sendType 1 selects the sent message this user created.
		return jdbc.queryForObject("select messagesId from t_messages where create_person = ? and sendType = 1", String.class, userId);
	}

	@Test
	public void sendingReachesTheGatewayStoresTheRecipientsAndTheBalanceShows() throws Exception {
		String messagesId = send();
		// the contact, and a dropped contact made for the number that is none: name = number, isDroped 0
		assertEquals("0 13900000011 1,1 13900000012 0", jdbc.queryForObject("select group_concat(concat_ws(' ', b.name = b.mobile,"
				+ " b.mobile, b.isDroped) order by b.mobile) from t_information_centre i join t_address_book_list b"
				+ " on b.address_book_list_id = i.address_book_list_id where i.messages_id = ?", String.class, messagesId));
		request.setParameter("smsApi.smsApiId", jdbc.queryForObject("select smsApiId from t_sms_api where organ_id = ?", String.class, organId));
		assertEquals("editSmsApi", run("/addressbook/messages/editSmsApi.action"));
		// The account started with 10 messages and one send went to 2 numbers, leaving 10 - 2 = 8.
		assertEquals(8, action().getSmsApi().getSmsNum().intValue());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aReplyPutToTheGatewayShowsInTheReplyLists() throws Exception {
		String messagesId = send();
		// The reply comes from the number that had no contact. It is listed against the message
		// that was sent to that number.
		gateway.reply("13900000012", "收到");
		assertEquals("success", run("/addressbook/messages/replySmsList.action"));
		List<Messages> replies = (List<Messages>) requestValue("messagesList");
		assertEquals(1, replies.size());
		assertEquals("收到", replies.get(0).getContent());
		assertEquals(messagesId, replies.get(0).getMessages().getMessagesId());

		nextRequest();
		request.setParameter("messages.messagesId", messagesId);
		request.setParameter("mobile", "13900000011");
		run("/addressbook/messages/replyDetail.action");
		// The contact's number did not reply, so its reply detail is empty.
		assertTrue(((List<Messages>) requestValue("messagesList")).isEmpty());
	}

	@Test
	public void sendingIsRefusedOverTheOrgansMonthlyNumber() throws Exception {
		// The organ's monthly number is set to 1, so a send to two numbers goes over it.
		request.setParameter("organMessagesNumList[0].organ.organId", organId);
		request.setParameter("organMessagesNumList[0].messagesNum", "1");
		assertEquals("json", run("/addressbook/messages/configOrganMessageNuming.action"));
		nextRequest();
		request.setParameter("messages.content", "开会");
		request.setParameter("receiverMobiles", "13900000013,13900000014");
		run("/addressbook/messages/sending.action");
		assertEquals("超出本机构本月可发短信数1条，发送失败", action().getActionMessages().iterator().next());
		// A refused send stores no message row.
		assertEquals(0, jdbc.queryForInt("select count(*) from t_messages where create_person = ?", userId));
	}
}
