package com.java.platform.instantmessage.vo;

import java.io.Serializable;

/**
 * 即时消息
 * Only the type is used (InstantMsgAction binds it); nothing maps or stores it.
 */
public class InstantMsg implements Serializable {

	private static final long serialVersionUID = -2650787236254930417L;

	public InstantMsg() {
	}
}
