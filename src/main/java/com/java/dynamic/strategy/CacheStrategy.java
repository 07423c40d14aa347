package com.java.dynamic.strategy;

/**
 * 
 * <p>
 * 缓存策略接口
 * </p>
 * 
 */
public interface CacheStrategy {

}
