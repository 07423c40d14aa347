/*
 * Every public operation works for the user held by GlobalSysInfo, whose organ picks the gateway
 * account, the monthly quota and the scope of queries, while admins see every row. Sending runs
 * saveMessage or saveMessagesBatch into send, which checks content, account and quota, posts to
 * the gateway through call, and only after a code 0 answer saves the message and one
 * InfomationCentre per number, resolving each number with contact. Deleting only sets isDroped,
 * and every message listing filters on IS_USE, so dropped messages leave the screens but still
 * count toward the monthly total. gatewayUrl has to be set through setGatewayUrl before any
 * gateway call.
 */
package com.java.addressbook.messages.service.impl;

import com.java.addressbook.list.vo.BookList;
import com.java.addressbook.messages.service.MessagesService;
import com.java.addressbook.messages.vo.InfomationCentre;
import com.java.addressbook.messages.vo.Messages;
import com.java.addressbook.messages.vo.OrganMessageNum;
import com.java.addressbook.messages.vo.SmsApi;
import com.java.addressbook.messages.vo.UserSign;
import com.java.ec.common.PageSortModel;
import com.java.framework.ext.upload.UploadFile;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.organ.vo.Organ;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.vo.User;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Messages through the SMS gateway, each organ with its own gateway account (SmsApi). The gateway
 * takes form posts at gatewayUrl + "/send", "/balance" and "/replies" with the account's user and
 * pwd, and answers in XML: {@code <result><code>0</code><msg/>...</result>}, code 0 meaning done.
 * A message is stored with one InfomationCentre per recipient; a number that is no contact gets a
 * dropped BookList to stand for it. Replies pulled from the gateway are stored as REPLY messages
 * tied to the last message the organ sent to that number.
 */
public class MessagesServiceImpl extends ServiceImpl implements MessagesService {

	/**
	 * Used both to send a scheduled time to the gateway and to parse the times it returns;
	 * SimpleDateFormat is not thread-safe, so a new one is made on each use.
	 */
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** Address of the SMS gateway, e.g. http://localhost:8099/sms */
	private String gatewayUrl;

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object obj, Map<String, ?> otherParam) {
		return null;
	}

	/** Nothing calls it and nothing says what it tests. */
	public void getTest() {
	}

	/**
	 * Lists sent messages newest first, leaving out dropped ones and stored replies, and for
	 * non-admins only those they created; content and number match substrings, so a searchType of
	 * 138 finds each message with a recipient number containing 138.
	 */
	@SuppressWarnings("unchecked")
	public List<Messages> getMessageListPageList(PageSortModel pageSortModel, Messages messages, String searchType) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("FROM Messages m WHERE m.isDroped = :isUse AND m.sendType <> :reply");
		params.put("isUse", Messages.IS_USE);
		params.put("reply", Messages.REPLY);
		if (!GlobalSysInfo.isAdmin()) {
			hql.append(" AND m.createPerson.userId = :userId");
			params.put("userId", GlobalSysInfo.getCurrentUser().getUserId());
		}
		if (messages != null) {
			if (StringUtils.isNotBlank(messages.getContent())) {
				hql.append(" AND m.content LIKE :content");
				params.put("content", "%" + messages.getContent() + "%");
			}
			if (messages.getSendType() != null) {
				hql.append(" AND m.sendType = :sendType");
				params.put("sendType", messages.getSendType());
			}
		}
		// searchType: the number of a recipient
		if (StringUtils.isNotBlank(searchType)) {
			// EXISTS keeps one row per message even when several of its recipients match, where a
			// join on InfomationCentre would repeat the message.
			hql.append(" AND EXISTS (FROM InfomationCentre i WHERE i.messages = m AND i.addressBookList.mobile LIKE :mobile)");
			params.put("mobile", "%" + searchType.trim() + "%");
		}
		hql.append(" ORDER BY m.sendTime DESC");
		return (List<Messages>) listForEc(hql.toString(), pageSortModel, params);
	}

	/** Replies to the message messages.messagesId (when given) from the number id (when given). */
	public List<Messages> getReplyMessagelistById(PageSortModel pageSortModel, Messages messages, String id) {
		// Conditions start with AND because replies appends them after its own WHERE clause; with
		// neither argument given, all replies visible to the user come back.
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder();
		if (messages != null && StringUtils.isNotBlank(messages.getMessagesId())) {
			hql.append(" AND m.messages.messagesId = :messagesId");
			params.put("messagesId", messages.getMessagesId());
		}
		if (StringUtils.isNotBlank(id)) {
			hql.append(" AND m.replayMobile = :replayMobile");
			params.put("replayMobile", id.trim());
		}
		return replies(pageSortModel, hql, params);
	}

	/**
	 * Content and the replying number match substrings; the number is trimmed, the content is not.
	 */
	public List<Messages> getReplyMessagelist(PageSortModel pageSortModel, Messages messages) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder();
		if (messages != null) {
			if (StringUtils.isNotBlank(messages.getContent())) {
				hql.append(" AND m.content LIKE :content");
				params.put("content", "%" + messages.getContent() + "%");
			}
			if (StringUtils.isNotBlank(messages.getReplayMobile())) {
				hql.append(" AND m.replayMobile LIKE :replayMobile");
				params.put("replayMobile", "%" + messages.getReplayMobile().trim() + "%");
			}
		}
		return replies(pageSortModel, hql, params);
	}

	/**
	 * Fixes type REPLY and IS_USE, limits non-admins to replies received by their organ, then
	 * appends the caller's conditions; params is the caller's map, so callers must not use the
	 * names reply, isUse or organId for other values.
	 */
	@SuppressWarnings("unchecked")
	private List<Messages> replies(PageSortModel pageSortModel, StringBuilder conditions, Map<String, Object> params) {
		StringBuilder hql = new StringBuilder("FROM Messages m WHERE m.sendType = :reply AND m.isDroped = :isUse");
		params.put("reply", Messages.REPLY);
		params.put("isUse", Messages.IS_USE);
		if (!GlobalSysInfo.isAdmin()) {
			hql.append(" AND m.replayOrgan.organId = :organId");
			params.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		}
		hql.append(conditions).append(" ORDER BY m.sendTime DESC");
		return (List<Messages>) listForEc(hql.toString(), pageSortModel, params);
	}

	/** ids: the numbers to send to, separated by commas. */
	public String saveMessage(Messages messages, InfomationCentre informationCentre, String ids) {
		if (messages == null) {
			return "参数传递丢失，发送失败";
		}
		// a reply to, or a forward of, what a recipient got
		if (informationCentre != null && StringUtils.isNotBlank(informationCentre.getInformationCentreId())) {
			InfomationCentre original = get(informationCentre.getInformationCentreId(), InfomationCentre.class);
			if (original != null) {
				messages.setMessages(original.getMessages());
			}
		}
		// LinkedHashSet drops repeated numbers and keeps input order, so "139, 139;138" becomes
		// 139 and 138 and is sent and counted as two recipients; numbers are not otherwise
		// checked.
		Set<String> mobiles = new LinkedHashSet<String>();
		for (String mobile : StringUtils.split(StringUtils.defaultString(ids), ",;，； \r\n")) {
			mobiles.add(mobile);
		}
		// A null ids, or one holding only separators, yields no tokens and ends here before any
		// gateway call.
		if (mobiles.isEmpty()) {
			return "没有接收人，发送失败";
		}
		return send(messages, mobiles);
	}

	/**
	 * Every check that can fail runs before the gateway call, and nothing is saved until the
	 * gateway answers code 0, so a refused or failed send leaves no message or recipient rows.
	 */
	private String send(Messages messages, Set<String> mobiles) {
		if (StringUtils.isBlank(messages.getContent())) {
			return "短信内容为空，发送失败";
		}
		SmsApi smsApi = getSmsApiByOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
		if (smsApi == null) {
			return "本机构没有配置短信接口，发送失败";
		}
		// With a total of 100 and 98 already sent this month, three numbers give 101 and are
		// refused while two are accepted; a null total means no limit.
		Integer total = getCurrentOrganMessageTotal();
		if (total != null && getSendedCountMessages() + mobiles.size() > total) {
			return "超出本机构本月可发短信数" + total + "条，发送失败";
		}
		if (messages.getSendType() == null) {
			messages.setSendType(Messages.NOW);
		}
		String sendTime = null;
		// Only AFTER passes a sendTime to the gateway; any other type is stamped with the current
		// time, which the monthly count and the listings rely on.
		if (Messages.AFTER.equals(messages.getSendType())) {
			if (messages.getSendTime() == null) {
				return "没有填写定时发送的时间，发送失败";
			}
			sendTime = new SimpleDateFormat(TIME_FORMAT).format(messages.getSendTime());
		} else {
			messages.setSendTime(new Date());
		}
		// The signature is appended before the call, so the stored text is exactly what the
		// gateway received.
		UserSign userSign = getUserSign();
		if (userSign != null && StringUtils.isNotBlank(userSign.getSign())) {
			messages.setContent(messages.getContent() + userSign.getSign());
		}
		Date gatewayTime;
		try {
			// Because call leaves out null values, no sendTime is posted for an immediate send.
			Element answer = call("send", smsApi, "mobiles", StringUtils.join(mobiles, ","), "content", messages.getContent(),
					"sendTime", sendTime);
			// The gateway's time, or now when it is missing or unparseable, becomes each
			// recipient's gatewayTime.
			gatewayTime = parseTime(text(answer, "time"));
		} catch (Exception e) {
			return "发送失败：" + e.getMessage();
		}
		messages.setIsDroped(Messages.IS_USE);
		// The message is saved before its recipients so each InfomationCentre refers to a stored
		// message.
		add(messages);
		for (String mobile : mobiles) {
			InfomationCentre centre = new InfomationCentre();
			centre.setMessages(messages);
			centre.setAddressBookList(contact(mobile));
			// 1 handed to the gateway, 0 waiting there for its time
			centre.setStatus(Messages.AFTER.equals(messages.getSendType()) ? 0 : 1);
			centre.setGatewayTime(gatewayTime);
			add(centre);
			// Also added to the message's own set so the caller sees the recipients without
			// reloading.
			messages.getInformationCentres().add(centre);
		}
		return "短信已发送给" + mobiles.size() + "个接收人";
	}

	/** The contact of the current organ with the number, else a dropped one made to stand for it. */
	private BookList contact(String mobile) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		List<BookList> found = list("SELECT b FROM BookList b LEFT JOIN b.addressBookGroup g WHERE b.mobile = :mobile"
				+ " AND (g IS NULL OR g.createOrgan.organId = :organId) ORDER BY b.isDroped DESC", -1, 1, params);
		if (!found.isEmpty()) {
			return found.get(0);
		}
		BookList bookList = new BookList();
		bookList.setName(mobile);
		bookList.setMobile(mobile);
		bookList.setIsDroped(BookList.IS_DROPED);
		add(bookList);
		return bookList;
	}

	public String deleteMessageList(String messagesIds) {
		if (StringUtils.isBlank(messagesIds)) {
			return "参数传递丢失，没有数据被删除";
		}
		int count = 0;
		// Ids are comma-separated and trimmed; unknown ids and messages the user may not drop are
		// skipped, so the count can be smaller than the number of ids, and dropping keeps
		// recipient rows and the monthly count.
		for (String id : messagesIds.split(",")) {
			Messages messages = get(id.trim(), Messages.class);
			if (messages != null && (GlobalSysInfo.isAdmin() || ownedByCurrent(messages))) {
				messages.setIsDroped(Messages.IS_DROPED);
				edit(messages);
				count++;
			}
		}
		return "您已成功删除了" + count + "条短信";
	}

	/** True when the current user may drop the message: its creator, or for a reply, its organ. */
	private boolean ownedByCurrent(Messages messages) {
		// A reply belongs to the organ that received it; any other message belongs to the user who
		// created it.
		User user = GlobalSysInfo.getCurrentUser();
		if (Messages.REPLY.equals(messages.getSendType())) {
			return messages.getReplayOrgan() != null
					&& user.getOrgan().getOrganId().equals(messages.getReplayOrgan().getOrganId());
		}
		return messages.getCreatePerson() != null && user.getUserId().equals(messages.getCreatePerson().getUserId());
	}

	@SuppressWarnings("unchecked")
	public List<InfomationCentre> getReceiveMessageListPageList(PageSortModel pageSortModel, InfomationCentre infomationCentre) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("FROM InfomationCentre i WHERE i.messages.isDroped = :isUse");
		params.put("isUse", Messages.IS_USE);
		if (!GlobalSysInfo.isAdmin()) {
			hql.append(" AND i.messages.createPerson.userId = :userId");
			params.put("userId", GlobalSysInfo.getCurrentUser().getUserId());
		}
		if (infomationCentre != null) {
			BookList bookList = infomationCentre.getAddressBookList();
			if (bookList != null && StringUtils.isNotBlank(bookList.getName())) {
				hql.append(" AND i.addressBookList.name LIKE :name");
				params.put("name", "%" + bookList.getName() + "%");
			}
			if (bookList != null && StringUtils.isNotBlank(bookList.getMobile())) {
				hql.append(" AND i.addressBookList.mobile LIKE :mobile");
				params.put("mobile", "%" + bookList.getMobile().trim() + "%");
			}
			if (infomationCentre.getMessages() != null && StringUtils.isNotBlank(infomationCentre.getMessages().getContent())) {
				hql.append(" AND i.messages.content LIKE :content");
				params.put("content", "%" + infomationCentre.getMessages().getContent() + "%");
			}
		}
		hql.append(" ORDER BY i.messages.sendTime DESC");
		return (List<InfomationCentre>) listForEc(hql.toString(), pageSortModel, params);
	}

	/**
	 * Sends one message per non-blank line of the file (UTF-8): "number,content", or "number" alone
	 * for the content given in messages. Gives the failed lines, or "" when every line was sent.
	 */
	public String saveMessagesBatch(UploadFile uploadFile, Messages messages, List<Messages> messagesList)
			throws FileNotFoundException, IOException {
		List<String> lines = FileUtils.readLines(uploadFile.getFileObject(), "UTF-8");
		StringBuilder failed = new StringBuilder();
		int sent = 0;
		for (int i = 0; i < lines.size(); i++) {
			// Each trimmed line is split at its first comma, ASCII or full-width, with spaces
			// around it removed, so "13800000000 ， hello, all" gives the number 13800000000 and
			// the content "hello, all".
			String[] line = StringUtils.trimToEmpty(lines.get(i)).split("\\s*[,，]\\s*", 2);
			if (line[0].length() == 0) {
				continue;
			}
			Messages one = new Messages();
			// The line's own text wins; a number alone, or one with nothing after the comma, takes
			// the shared content, and with no shared message send rejects the empty content.
			one.setContent(line.length > 1 && line[1].length() > 0 ? line[1] : messages == null ? null : messages.getContent());
			if (messages != null) {
				one.setSendType(messages.getSendType());
				one.setSendTime(messages.getSendTime());
			}
			// Each line is its own send, so the account, quota and signature steps run once per
			// line.
			String info = send(one, Collections.singleton(line[0]));
			// send saves the message only after the gateway accepts it, so a message left without
			// an id marks a failed line, as the returned text alone does not tell the cases apart.
			if (one.getMessagesId() == null) {
				messagesList.add(one);
				// The summary's failure count is messagesList.size(), so it includes anything the
				// caller's list already held.
				failed.append("第").append(i + 1).append("行 ").append(line[0]).append("：").append(info).append("\n");
			} else {
				sent++;
			}
		}
		// A file with only blank lines sends nothing and fails nothing.
		if (sent == 0 && failed.length() == 0) {
			return "文件中没有短信";
		}
		return failed.length() == 0 ? "" : "发送成功" + sent + "条，失败" + messagesList.size() + "条：\n" + failed;
	}

	/** Messages the current organ sent this month, one per recipient. */
	public Integer getSendedCountMessages() {
		// Start of the current month in the server's default time zone: on the 17th at 14:05 this
		// gives the 1st at 00:00:00.000.
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.set(Calendar.HOUR_OF_DAY, 0);
		month.set(Calendar.MINUTE, 0);
		month.set(Calendar.SECOND, 0);
		month.set(Calendar.MILLISECOND, 0);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		params.put("month", month.getTime());
		// Counts recipient rows, so one message to three numbers adds 3; it includes dropped
		// messages and scheduled ones whose send time is in this month or later.
		return count("SELECT COUNT(*) FROM InfomationCentre i WHERE i.messages.createPerson.organ.organId = :organId"
				+ " AND i.messages.sendTime >= :month", params);
	}

	/** The current organ's messages a month; null when no number is set for it. */
	public Integer getCurrentOrganMessageTotal() {
		OrganMessageNum num = organMessageNum(GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		return num == null ? null : num.getMessagesNum();
	}

	/**
	 * Expects at most one quota row per organ, which saveOrganMessagesNumConfig keeps by updating
	 * an existing row rather than adding another.
	 */
	private OrganMessageNum organMessageNum(String organId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("organId", organId);
		return unique("FROM OrganMessageNum o WHERE o.organ.organId = :organId", params);
	}

	public String saveOrganMessagesNumConfig(List<OrganMessageNum> organMessageNums) {
		if (organMessageNums == null) {
			return "参数传递丢失，保存失败";
		}
		// Entries without an organ id are skipped; a new organ gets a row only with a number,
		// while an existing row is updated even to null, which lifts that organ's limit.
		for (OrganMessageNum num : organMessageNums) {
			if (num == null || num.getOrgan() == null || StringUtils.isBlank(num.getOrgan().getOrganId())) {
				continue;
			}
			OrganMessageNum old = organMessageNum(num.getOrgan().getOrganId());
			if (old == null) {
				if (num.getMessagesNum() != null) {
					add(num);
				}
			} else {
				old.setMessagesNum(num.getMessagesNum());
				edit(old);
			}
		}
		return "保存成功";
	}

	public String saveUserSignConfig(UserSign userSign) {
		if (userSign == null) {
			return "参数传递丢失，保存失败";
		}
		// Each user has at most one signature: the first save adds it for the current user, later
		// saves only replace its text.
		UserSign old = getUserSign();
		if (old == null) {
			userSign.setUser(GlobalSysInfo.getCurrentUser());
			add(userSign);
		} else {
			old.setSign(userSign.getSign());
			edit(old);
		}
		return "保存签名成功";
	}

	public UserSign getUserSign() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", GlobalSysInfo.getCurrentUser().getUserId());
		return unique("FROM UserSign u WHERE u.user.userId = :userId", params);
	}

	public List<OrganMessageNum> getOrganMessagesNumList() {
		return list("FROM OrganMessageNum o", -1, -1, null);
	}

	@SuppressWarnings("unchecked")
	public List<SmsApi> getSmsApiList(PageSortModel pageSortModel, SmsApi smsApi) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder hql = new StringBuilder("FROM SmsApi s WHERE 1=1");
		if (smsApi != null && StringUtils.isNotBlank(smsApi.getApiUserName())) {
			hql.append(" AND s.apiUserName LIKE :apiUserName");
			params.put("apiUserName", "%" + smsApi.getApiUserName() + "%");
		}
		if (smsApi != null && smsApi.getOrgan() != null && StringUtils.isNotBlank(smsApi.getOrgan().getOrganName())) {
			hql.append(" AND s.organ.organName LIKE :organName");
			params.put("organName", "%" + smsApi.getOrgan().getOrganName() + "%");
		}
		hql.append(" ORDER BY s.createTime");
		return (List<SmsApi>) listForEc(hql.toString(), pageSortModel, params);
	}

	/**
	 * Null for a null organ or an organ with no account; send and saveReplySms treat null as not
	 * configured.
	 */
	public SmsApi getSmsApiByOrgan(Organ organ) {
		if (organ == null) {
			return null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("organId", organ.getOrganId());
		return unique("FROM SmsApi s WHERE s.organ.organId = :organId", params);
	}

	/** True when another account than smsApi is set for the organ named smsApi.organ.organName. */
	public boolean findOwnOrganByOrganName(SmsApi smsApi) {
		if (smsApi == null || smsApi.getOrgan() == null || StringUtils.isBlank(smsApi.getOrgan().getOrganName())) {
			return false;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("organName", smsApi.getOrgan().getOrganName().trim());
		String hql = "FROM SmsApi s WHERE s.organ.organName = :organName";
		// On update the account's own row is excluded, so keeping its organ is no conflict; on
		// create any account for that organ name conflicts.
		if (StringUtils.isNotBlank(smsApi.getSmsApiId())) {
			hql += " AND s.smsApiId <> :smsApiId";
			params.put("smsApiId", smsApi.getSmsApiId());
		}
		return !list(hql, -1, 1, params).isEmpty();
	}

	private Organ organByName(SmsApi smsApi) {
		// Resolves the trimmed organ name to a stored Organ, so the account is linked to that
		// entity rather than to the organ object sent with the request.
		if (smsApi.getOrgan() == null || StringUtils.isBlank(smsApi.getOrgan().getOrganName())) {
			return null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("organName", smsApi.getOrgan().getOrganName().trim());
		return unique("FROM Organ o WHERE o.organName = :organName", params);
	}

	public String saveSmsApi(SmsApi smsApi) {
		if (smsApi == null) {
			return "参数传递丢失，保存失败";
		}
		// The organ must be found first; the one-account-per-organ check then runs against the
		// typed name.
		Organ organ = organByName(smsApi);
		if (organ == null) {
			return "没有找到该机构，保存失败";
		}
		if (findOwnOrganByOrganName(smsApi)) {
			return "该机构已配置短信接口，保存失败";
		}
		smsApi.setOrgan(organ);
		add(smsApi);
		return "保存成功";
	}

	public String updateSmsApi(SmsApi smsApi) {
		if (smsApi == null || StringUtils.isBlank(smsApi.getSmsApiId())) {
			return "参数传递丢失，更新失败";
		}
		SmsApi old = get(smsApi.getSmsApiId(), SmsApi.class);
		if (old == null) {
			return "没有找到待更新的数据，更新失败";
		}
		Organ organ = organByName(smsApi);
		if (organ == null) {
			return "没有找到该机构，更新失败";
		}
		if (findOwnOrganByOrganName(smsApi)) {
			return "该机构已配置短信接口，更新失败";
		}
		// Only name, password and organ are copied onto the loaded row; other fields of the
		// request are ignored.
		old.setApiUserName(smsApi.getApiUserName());
		old.setApiPassword(smsApi.getApiPassword());
		old.setOrgan(organ);
		edit(old);
		return "更新成功";
	}

	public String deleteSmsApi(SmsApi smsApi) {
		// A missing id or an unknown row gives the not-found text instead of an exception.
		SmsApi old = smsApi == null || StringUtils.isBlank(smsApi.getSmsApiId()) ? null : get(smsApi.getSmsApiId(), SmsApi.class);
		if (old == null) {
			return "没有找到相关数据用于删除！";
		}
		delete(old);
		return "删除成功";
	}

	/** The balance of the gateway account, as the gateway reports it. */
	public String getSmsInfo(String apiUserName, String apiPassword) throws HttpException, IOException, ParserConfigurationException, SAXException {
		// A throwaway account that is never saved, used only to carry the name and password into
		// call; a missing balance tag gives null.
		SmsApi account = new SmsApi();
		account.setApiUserName(apiUserName);
		account.setApiPassword(apiPassword);
		return text(call("balance", account), "balance");
	}

	/** Pulls the replies waiting at the gateway for the current organ's account and stores them. */
	public String saveReplySms() throws HttpException, IOException, ParserConfigurationException, SAXException {
		SmsApi smsApi = getSmsApiByOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
		if (smsApi == null) {
			return "本机构没有配置短信接口";
		}
		// Each reply element becomes a stored REPLY message for the account's organ, linked by its
		// number to the latest message that organ sent there, or to none.
		NodeList replies = call("replies", smsApi).getElementsByTagName("reply");
		for (int i = 0; i < replies.getLength(); i++) {
			Element reply = (Element) replies.item(i);
			Messages messages = new Messages();
			messages.setSendType(Messages.REPLY);
			messages.setReplayMobile(text(reply, "mobile"));
			messages.setContent(text(reply, "content"));
			// A missing or unparseable time is stored as the current time.
			messages.setSendTime(parseTime(text(reply, "time")));
			messages.setReplayOrgan(smsApi.getOrgan());
			messages.setMessages(lastSentTo(messages.getReplayMobile(), smsApi.getOrgan()));
			messages.setIsDroped(Messages.IS_USE);
			add(messages);
		}
		return "收到" + replies.getLength() + "条回复";
	}

	private Messages lastSentTo(String mobile, Organ organ) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("organId", organ.getOrganId());
		// Goes through recipient rows to the newest message created by a user of the organ and
		// sent to that exact number; null when there is none.
		List<Messages> sent = list("SELECT i.messages FROM InfomationCentre i WHERE i.addressBookList.mobile = :mobile"
				+ " AND i.messages.createPerson.organ.organId = :organId ORDER BY i.messages.sendTime DESC", -1, 1, params);
		return sent.isEmpty() ? null : sent.get(0);
	}

	/** Posts the account and the name/value pairs (null values left out); gives the answer, whose code must be 0. */
	private Element call(String operation, SmsApi account, String... params)
			throws HttpException, IOException, ParserConfigurationException, SAXException {
		// The operation is appended after a slash, so "send" posts to gatewayUrl + "/send".
		PostMethod post = new PostMethod(gatewayUrl + "/" + operation);
		// UTF-8 so Chinese content and signatures reach the gateway intact.
		post.getParams().setContentCharset("UTF-8");
		// A null name or password is posted as an empty string.
		post.addParameter("user", StringUtils.defaultString(account.getApiUserName()));
		post.addParameter("pwd", StringUtils.defaultString(account.getApiPassword()));
		// params are read as name-value pairs; a trailing name with no value is ignored and a null
		// value drops its pair, so ("a", "1", "b", null) posts only a=1.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				post.addParameter(params[i], params[i + 1]);
			}
		}
		try {
			int status = new HttpClient().executeMethod(post);
			// Any status other than 200 is raised as HttpException before the body is read.
			if (status != HttpStatus.SC_OK) {
				throw new HttpException("短信网关应答HTTP " + status);
			}
			// The whole body is parsed into a DOM before the connection is released, so the
			// returned element stays usable after the finally block.
			Element answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(post.getResponseBodyAsStream())
					.getDocumentElement();
			// A missing code tag counts as failure; the msg text, possibly null, becomes the
			// exception message.
			if (!"0".equals(text(answer, "code"))) {
				throw new IOException(text(answer, "msg"));
			}
			return answer;
		} finally {
			post.releaseConnection();
		}
	}

	private static String text(Element element, String tag) {
		// Takes the first element with the tag anywhere below element, not only among direct
		// children; null when none.
		NodeList nodes = element.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	/**
	 * A null or unparseable time becomes the current time rather than an error, so a bad time in
	 * an answer never stops a send or a reply import.
	 */
	private static Date parseTime(String time) {
		try {
			return time == null ? new Date() : new SimpleDateFormat(TIME_FORMAT).parse(time);
		} catch (ParseException e) {
			return new Date();
		}
	}

	public String getGatewayUrl() {
		return gatewayUrl;
	}

	public void setGatewayUrl(String gatewayUrl) {
		this.gatewayUrl = gatewayUrl;
	}
}
