package com.java.dynamic.dialect;

/**
 * Dialect type with no members beyond the two inherited name constants.
 */
public class MYSQLInnoDBDialect implements Dialect {

}
