// Stand-in for the outside SMS gateway that the address book sends its messages through (no
// gateway is named by the program; MessagesServiceImpl talks to it at its gatewayUrl setting).
// Written from MessagesServiceImpl's calls; it sends nothing to phones.
package smsgateway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A small SMS gateway on this machine. It keeps accounts (user, password, balance), takes sends
 * (one unit of balance per number), and holds the replies put to it until the account that last
 * sent to the replying number pulls them. Requests are form posts (UTF-8) under /sms; answers are
 * XML {@code <result><code>..</code><msg>..</msg>...</result>}, code 0 meaning done:
 * <ul>
 * <li>/sms/send user, pwd, mobiles (comma list), content, sendTime (optional) - gives time, balance;</li>
 * <li>/sms/balance user, pwd - gives balance;</li>
 * <li>/sms/replies user, pwd - gives the waiting replies (reply: mobile, content, time) and forgets them;</li>
 * <li>/sms/reply mobile, content - a phone answers (what the operators' network would hand on);</li>
 * <li>/sms/account user, pwd, balance - opens an account or sets its password and balance.</li>
 * </ul>
 * Run: {@code java stubs/smsgateway/SmsGateway.java [port] [user:pwd:balance ...]} (port 8099 by default).
 */
public class SmsGateway implements HttpHandler {

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, Integer> balances = new HashMap<String, Integer>();
	/** number -> the account that last sent to it */
	private final Map<String, String> lastSender = new HashMap<String, String>();
	/** account -> replies waiting: {mobile, content, time} */
	private final Map<String, List<String[]>> replies = new HashMap<String, List<String[]>>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		SmsGateway gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		for (int i = 1; i < args.length; i++) {
			String[] account = args[i].split(":");
			gateway.account(account[0], account[1], Integer.parseInt(account[2]));
		}
		System.out.println("SMS gateway at http://localhost:" + gateway.getPort() + "/sms");
	}

	/** Starts a gateway on the port (0: any free port). */
	public static SmsGateway start(int port) throws IOException {
		SmsGateway gateway = new SmsGateway();
		gateway.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		gateway.server.createContext("/sms", gateway);
		gateway.server.start();
		return gateway;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void account(String user, String pwd, int balance) {
		passwords.put(user, pwd);
		balances.put(user, balance);
	}

	/** A phone's answer; it waits for the account that last sent to the number. */
	public synchronized String reply(String mobile, String content) {
		String user = lastSender.get(mobile);
		if (user == null) {
			return answer("4", "no account has sent to " + mobile, null);
		}
		replies.get(user).add(new String[] { mobile, content, now() });
		return answer("0", "ok", null);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = params(exchange);
		String operation = exchange.getRequestURI().getPath().substring("/sms".length());
		String body;
		synchronized (this) {
			if ("/reply".equals(operation)) {
				body = required(p, "mobile", "content") ? reply(p.get("mobile"), p.get("content")) : missing();
			} else if ("/account".equals(operation)) {
				if (required(p, "user", "pwd", "balance")) {
					account(p.get("user"), p.get("pwd"), Integer.parseInt(p.get("balance")));
					body = answer("0", "ok", field("balance", p.get("balance")));
				} else {
					body = missing();
				}
			} else if (!required(p, "user", "pwd")) {
				body = missing();
			} else if (!p.get("pwd").equals(passwords.get(p.get("user")))) {
				body = answer("1", "unknown account or wrong password", null);
			} else if ("/send".equals(operation)) {
				body = send(p);
			} else if ("/balance".equals(operation)) {
				body = answer("0", "ok", field("balance", balances.get(p.get("user"))));
			} else if ("/replies".equals(operation)) {
				StringBuilder list = new StringBuilder();
				List<String[]> waiting = replies.remove(p.get("user"));
				for (String[] r : waiting == null ? new ArrayList<String[]>() : waiting) {
					list.append("<reply>").append(field("mobile", r[0])).append(field("content", r[1]))
							.append(field("time", r[2])).append("</reply>");
				}
				replies.put(p.get("user"), new ArrayList<String[]>());
				body = answer("0", "ok", list.toString());
			} else {
				body = answer("3", "unknown operation " + operation, null);
			}
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String send(Map<String, String> p) {
		if (!required(p, "mobiles", "content")) {
			return missing();
		}
		String user = p.get("user");
		String[] mobiles = p.get("mobiles").split(",");
		int balance = balances.get(user);
		if (balance < mobiles.length) {
			return answer("2", "balance " + balance + " is less than " + mobiles.length, field("balance", balance));
		}
		balances.put(user, balance - mobiles.length);
		if (!replies.containsKey(user)) {
			replies.put(user, new ArrayList<String[]>());
		}
		for (String mobile : mobiles) {
			lastSender.put(mobile.trim(), user);
		}
		String when = p.get("sendTime") == null ? "now" : "at " + p.get("sendTime");
		System.out.println("SMS gateway: " + user + " sends to " + p.get("mobiles") + " " + when + ": " + p.get("content"));
		return answer("0", "ok", field("time", now()) + field("balance", balance - mobiles.length));
	}

	private static boolean required(Map<String, String> p, String... names) {
		for (String name : names) {
			if (p.get(name) == null || p.get(name).length() == 0) {
				return false;
			}
		}
		return true;
	}

	private static String missing() {
		return answer("3", "missing parameter", null);
	}

	private static String answer(String code, String msg, String more) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>" + field("code", code) + field("msg", msg)
				+ (more == null ? "" : more) + "</result>";
	}

	private static String field(String name, Object value) {
		String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static String now() {
		return new SimpleDateFormat(TIME).format(new Date());
	}

	/** The query string and the form body, UTF-8. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		String query = exchange.getRequestURI().getRawQuery();
		String all = (query == null ? "" : query) + "&" + body.toString("ISO-8859-1");
		for (String pair : all.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
