package com.java.dynamic.event;

/**
 * 功能描述: 事件的接口
 */
public interface Listener {

}
