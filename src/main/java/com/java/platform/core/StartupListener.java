/*
 * Boots the platform when the web application starts. It takes Spring's root web application
 * context, loads dictionary options into DictionaryCache, records the context name and port in
 * GlobalSysInfo, and then calls StartupSystem.start. On shutdown it passes the same context to
 * StartupSystem.stop.
 */
package com.java.platform.core;

import com.java.platform.dictionary.service.DictionaryTableService;
import com.java.platform.dictionary.vo.DictionaryCache;

import java.io.File;
import java.net.MalformedURLException;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;

public class StartupListener implements ServletContextListener
{
	private static final Log log = LogFactory.getLog(StartupListener.class);

	public StartupListener()
	{
	}

	public void contextInitialized(ServletContextEvent servletcontextevent)
	{
		// Relies on Spring's context loader having stored the root context before this listener
		// runs; otherwise the getBean call below throws NullPointerException.
		WebApplicationContext applicationContext = (WebApplicationContext)servletcontextevent.getServletContext().getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);

		log.debug("System Initializing ...");
		DictionaryTableService dictionaryTableService = (DictionaryTableService)applicationContext.getBean("dictionaryTableService");
		DictionaryCache.getInstance(dictionaryTableService.getOptionList());
		try
		{
			int port = servletcontextevent.getServletContext().getResource("/").getPort();
			String path = servletcontextevent.getServletContext().getResource("/").getPath();
			// For example, path "/webapps/app/" loses its trailing slash to become "/webapps/app",
			// and the segment after the last slash, "app", becomes contextName.
			String contextName = path.substring(0, path.length() - 1);
			GlobalSysInfo.contextName = contextName.substring(contextName.lastIndexOf("/") + 1, contextName.length());

			if(port==0)
			{
				GlobalSysInfo.webPort = 80;
			}else{
				GlobalSysInfo.webPort = port;
			}
		}
		catch(MalformedURLException e)
		{
			log.error("", e);
		}

		// Runs after contextName and webPort are set, so start-up code can already read them.
		StartupSystem.start(applicationContext, servletcontextevent.getServletContext().getRealPath(File.separator));
	}

	public static void setupContext(ServletContext servletContext)
	{
		log.debug("Drop-down initialization complete [OK]");
		return;
	}

	public void contextDestroyed(ServletContextEvent servletcontextevent)
	{
		log.debug("System Destroyed ...");
		WebApplicationContext applicationContext = (WebApplicationContext)servletcontextevent.getServletContext().getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		StartupSystem.stop(applicationContext);
	}
}
