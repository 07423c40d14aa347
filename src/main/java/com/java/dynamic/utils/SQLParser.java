/*
 * Declares a class with no fields or methods.
 */
package com.java.dynamic.utils;

public class SQLParser {
}
