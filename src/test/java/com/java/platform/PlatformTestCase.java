package com.java.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletContextEvent;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import com.opensymphony.xwork2.ActionProxy;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import javax.sql.DataSource;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.StartupListener;
import com.java.platform.core.UserBean;

/**
 * Runs actions through the real struts.xml and Spring context on the MariaDB database that the
 * README's test command prepares. Like the web application, it starts the platform once and keeps
 * one Hibernate session per test (the open-session-in-view filter); rows a test makes are deleted
 * after it, and the users it signed in are taken offline. The actions see src/main/webapp as their
 * web root, as under Jetty: templates are read and pages and uploads written there.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration(locations = "classpath*:applicationContext*.xml")
public abstract class PlatformTestCase<T> extends StrutsSpringJUnit4TestCase<T> {
	protected JdbcTemplate jdbc;
	private final List<String> cleanup = new ArrayList<String>();
	private final List<Object[]> cleanupArgs = new ArrayList<Object[]>();
	private SessionFactory sessionFactory;
	private static boolean started;
	private ActionProxy proxy;
	private final List<String> signedIn = new ArrayList<String>();
	/** The user signInNewUser signed in and his organ. */
	protected String userId, organId;

	@Override
	protected void initServletMockObjects() {
		super.initServletMockObjects();
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		pageContext = new MockPageContext(servletContext, request, response);
	}

	@Before
	public void startPlatform() {
		jdbc = new JdbcTemplate((DataSource) applicationContext.getBean("dataSource"));
		sessionFactory = (SessionFactory) applicationContext.getBean("sessionFactory");
		Session session = SessionFactoryUtils.getSession(sessionFactory, true);
		session.setFlushMode(FlushMode.MANUAL);
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
		if (!started) {
			new StartupListener().contextInitialized(new ServletContextEvent(servletContext));
			started = true;
		}
	}

	/** Runs the action of the URI with its result, as a request would; gives the result name. */
	protected String run(String uri) throws Exception {
		response = new MockHttpServletResponse();
		proxy = getActionProxy(uri);
		// OGNL's #parameters, which the dispatcher puts into the context of each request
		proxy.getInvocation().getInvocationContext().put("parameters", proxy.getInvocation().getInvocationContext().getParameters());
		return proxy.execute();
	}

	/** Starts the next request as the browser would: no parameters, nothing left in the Hibernate session. */
	protected void nextRequest() {
		request.removeAllParameters();
		sessionFactory.getCurrentSession().clear();
	}

	/** Runs the URI as a new request with only the parameters given as name, value, name, value... */
	protected String call(String uri, String... params) throws Exception {
		nextRequest();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return run(uri);
	}

	/** Signs the user in through the login page's action; he is taken offline after the test. */
	protected void signIn(String userName, String password) throws Exception {
		assertEquals("login_success", call("/login/login_business.action", "j_username", userName, "j_password", password));
		signedIn.add(((UserBean) request.getSession().getAttribute("login_user_info")).getUser().getUserId());
		request.removeAllParameters();
	}

	/** Signs in a new user (password secret) of a new registered organ; gives userId, organId is his organ. */
	protected String signInNewUser() throws Exception {
		organId = newOrgan(1);
		userId = newUser(organId, "secret", 1);
		signIn("u" + userId, "secret");
		return userId;
	}

	/** A value the action put into its request (Action.putToRequest). */
	protected Object requestValue(String key) {
		return proxy.getInvocation().getInvocationContext().get(key);
	}

	@SuppressWarnings("unchecked")
	protected T action() {
		return (T) proxy.getAction();
	}

	@After
	public void closeSessionAndCleanUp() {
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
		SessionFactoryUtils.closeSession(holder.getSession());
		for (String id : signedIn) {
			GlobalSysInfo.webonlines.remove(id);
		}
		for (int i = cleanup.size() - 1; i >= 0; i--) {
			jdbc.update(cleanup.get(i), cleanupArgs.get(i));
		}
	}

	/** Deletes by the statement after the test, in reverse order of registration. */
	protected void deleteAfter(String sql, Object... args) {
		cleanup.add(sql);
		cleanupArgs.add(args);
	}

	protected static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** A new organ under the root organ; logoutStatus 1 is registered, 0 not. */
	protected String newOrgan(int logoutStatus) {
		String organId = newId();
		jdbc.update("insert into t_organ (organ_id, organ_name, layer, status, logout_status, organ_type, sort, parent_id)"
				+ " values (?, ?, ?, 1, ?, 5, 0, '1')", organId, "organ " + organId, "1999", logoutStatus);
		deleteAfter("delete from t_organ where organ_id = ?", organId);
		return organId;
	}

	/** A new user with a person record in the organ; gives the user id, the user name is "u" + id. */
	protected String newUser(String organId, String password, int status) {
		String userId = newId();
		jdbc.update("insert into sys_user (user_id, user_name, password, status, data_state, organ_id) values (?, ?, ?, ?, 1, ?)",
				userId, "u" + userId, com.java.framework.core.security.base64.Base64.encodeBase64(password), status, organId);
		jdbc.update("insert into SYS_USER_INFO (user_info_id, name, user_id, organ_id, data_state) values (?, ?, ?, ?, 1)",
				userId, "person " + userId, userId, organId);
		deleteAfter("delete from sys_user where user_id = ?", userId);
		deleteAfter("delete from SYS_USER_INFO where user_info_id = ?", userId);
		return userId;
	}
}
