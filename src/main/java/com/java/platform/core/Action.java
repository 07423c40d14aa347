/*
 * Base class for Struts actions. It gives subclasses helpers to put values into the action context
 * and session, read session values, build redirect result names, and queue text messages in
 * request or session attributes. A CodeMap injected through setCodeMap also has its nested map
 * cached in the code field, which getCode returns. The string constants are result names that
 * subclasses share.
 */
package com.java.platform.core;

import com.java.framework.web.struts.action.FrameworkAction;
import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

public class Action extends FrameworkAction{
	private static final long serialVersionUID = -6206190700820307690L;
	private static final Log log=LogFactory.getLog(Action.class);
	/**
	 * Holds the map object that codeMap.getCodeMap() returned when setCodeMap ran; it is not
	 * refreshed if that CodeMap is later given a different map.
	 */
	private Map<String,Map<String,String>> code;
	private CodeMap codeMap;
	
	protected static final String LIST="list";
	protected static final String LIST_CONTENT="list_content";
	protected static final String ADD="add";
	protected static final String SAVE="save";
	protected static final String EDIT="edit";
	protected static final String UPDATE="update";
	protected static final String DELETE="delete";
	protected static final String INFO="info";
	protected static final String DETAIL="detail";
	protected static final String SELECT="select";
	protected static final String JSON="json";
	
	protected String dataTimeFlag;
	
	/**
	 * Stores into the current ActionContext map rather than into the HttpServletRequest attributes
	 * that saveRequestMessage uses.
	 */
	protected void putToRequest(String key, Object value) {
		log.debug("key: " + key + " -|- value: " + value);
		ActionContext.getContext().put(key, value);
	}
	
	protected void putToSession(String key, Object value) {
		log.debug("key: " + key + " -|- value: " + value);
		ActionContext.getContext().getSession().put(key, value);
	}
	
	protected Object getFromSession(String key) {
		log.debug("key: "+key);
		Object value = ActionContext.getContext().getSession().get(key);
		log.debug("result: "+value);
		return value;
	}
	
	protected String redirectActionResult(String actionName) {
		// For example, actionName "user" yields the result name "user_action".
		String result = actionName+"_"+"action";
		log.debug(result);
		return result;
	}
	
	protected HttpServletRequest getHttpServletRequest() {
		return ServletActionContext.getRequest();
	}
	
	/**
	 * A null argument throws NullPointerException here, because getCodeMap is called on it.
	 */
	public void setCodeMap(CodeMap codeMap) {
		this.codeMap = codeMap;
		code=codeMap.getCodeMap();
    }
	public CodeMap getCodeMap() {
		return codeMap;
    }
	
	public Map<String, Map<String, String>> getCode() {
		return code;
    }
	
	/**
	 * Appends to the list held in request attribute "request_messages" and creates the list on
	 * first use, so messages pile up for the current request only. The cast assumes anything
	 * already stored under that name is a List.
	 */
	public void saveRequestMessage(String _message){
		List _messages = (List)getRequestValue().getAttribute("request_messages");
        if (_messages == null) {
        	_messages = new ArrayList();
        }
        _messages.add(_message);
        getRequestValue().setAttribute("request_messages", _messages);
	}
	
	/**
	 * Works like saveRequestMessage but uses the session attribute "messages", so the messages
	 * outlive the request until something removes them.
	 */
	public void saveMessage(String _message){
		List _messages = (List)getSessionValue().getAttribute("messages");
        if (_messages == null) {
        	_messages = new ArrayList();
        }
        _messages.add(_message);
        getSessionValue().setAttribute("messages", _messages);
	}
	
	 	public HttpServletRequest getRequestValue(){
	        return ServletActionContext.getRequest();
	    }
	    
	    public HttpServletResponse getResponseValue(){
	        return ServletActionContext.getResponse();
	    }
	    
	    /**
	     * getSession() with no argument creates a session when the request has none.
	     */
	    public HttpSession getSessionValue(){
	        return getRequestValue().getSession();
	    }
	    
		public String getDataTimeFlag() {
			return dataTimeFlag;
		}
		
		public void setDataTimeFlag(String dataTimeFlag) {
			this.dataTimeFlag = dataTimeFlag;
		}
	}
