package com.java.dynamic.event;

/**
 * load事件，这里不支持load事件之前和之后的事件
 */
public interface LoadListener extends Listener {

}
