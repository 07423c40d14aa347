/*
 * Holds a link between two ColumnInfo objects, identified by columnRelationId and read and written
 * through plain getters and setters. It is Serializable with a fixed serialVersionUID.
 */
package com.java.mbi.server.metadata.vo;

import java.io.Serializable;

/**
 * 关联关系对象
 */
public class ColumnRelation implements Serializable{

    private static final long serialVersionUID = -1710972931215564049L;

    private String columnRelationId;

    /**
     * The two ends of the relation. Nothing here orders or validates them, and either may be null.
     */
    private ColumnInfo columnInfoA;

    private ColumnInfo columnInfoB;

    public String getColumnRelationId() {
        return columnRelationId;
    }

    public void setColumnRelationId(String columnRelationId) {
        this.columnRelationId = columnRelationId;
    }

    public ColumnInfo getColumnInfoA() {
        return columnInfoA;
    }

    public void setColumnInfoA(ColumnInfo columnInfoA) {
        this.columnInfoA = columnInfoA;
    }

    public ColumnInfo getColumnInfoB() {
        return columnInfoB;
    }

    public void setColumnInfoB(ColumnInfo columnInfoB) {
        this.columnInfoB = columnInfoB;
    }
}
