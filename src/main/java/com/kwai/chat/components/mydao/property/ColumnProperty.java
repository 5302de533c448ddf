/*
 * Describes one table column for SQL generation: a name, a data type text, an ordered list of
 * ConstraintClause objects, and a position that stays -1 until TableProperty assigns it when the
 * column is added. Equality and hash use the column name alone, so two columns with the same name
 * but different types or constraints count as equal.
 */
package com.kwai.chat.components.mydao.property;

import android.text.TextUtils;

import app.constraint.ConstraintClause;

import java.util.ArrayList;

/**
 * 数据库column的描述类，描述column的基本信息和约束信息
 */
public class ColumnProperty {
    public ColumnProperty(String columnName, String dataType) {
        this.columnName = columnName;
        this.dataType = dataType;
    }

    /**
     * Null constraints are dropped, and the order of addition is the order in which they appear in
     * the generated SQL.
     */
    public void addColumnConstraint(ConstraintClause columnConstraint) {
        if (columnConstraint != null) {
            columnConstraintList.add(columnConstraint);
        }
    }

    public ArrayList<ConstraintClause> getColumnConstraintList() {
        return columnConstraintList;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getConstraintSqlString() {
        // Constraint SQL is joined with no separator, so any spacing must come from each toSql
        // result. With no constraints the result is an empty string, and the capacity of 10 per
        // constraint is only a starting size.
        StringBuilder sb = new StringBuilder(columnConstraintList.size() * 10);
        for (int i = 0; i < columnConstraintList.size(); i++) {
            sb.append(columnConstraintList.get(i).toSql());
        }
        return sb.toString();
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * A null or empty name or type makes the column invalid, and TableProperty.addColumnProperty
     * skips invalid columns without any signal.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(columnName)
                || TextUtils.isEmpty(dataType)) {
            return false;
        }
        return true;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (ColumnProperty.class != obj.getClass()) {
            return false;
        }
        ColumnProperty column = (ColumnProperty) obj;
        // columnName is dereferenced here and in hashCode, so comparing or hashing a column whose
        // name is null throws NullPointerException.
        return this.columnName.equals(column.columnName);
    }

    @Override
    public int hashCode() {
        return this.columnName.hashCode();
    }

    /**
     * 索引
     */
    private int columnIndex = -1;

    /**
     * 列名
     */
    private String columnName;

    /**
     * 该列的sql约束列表
     */
    private final ArrayList<ConstraintClause> columnConstraintList = new ArrayList<ConstraintClause>();

    /**
     * 类型
     */
    private String dataType;
}
