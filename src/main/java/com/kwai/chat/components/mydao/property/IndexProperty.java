/*
 * Describes a table index as an ordered list of column names, a unique flag and an optional
 * partial-index condition. TableProperty derives the index name from these to build CREATE INDEX
 * and DROP INDEX statements. The name depends only on the flag and on the columns in their order,
 * so two indexes with the same flag and columns get the same name.
 */
package com.kwai.chat.components.mydao.property;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 表索引的描述类
 * <p/>
 * 有unique索引和普通索引两种，索引会自动创建name，如：
 * unique索引：unique_single_index_表栏名；unique_multi_index_多个表栏名以下划线分隔
 * 普通索引：single_index_表栏名；multi_index_多个表栏名以下划线分隔
 */
public class IndexProperty {
    public IndexProperty() {
    }

    public IndexProperty(boolean isUnique) {
        this.isUnique = isUnique;
    }

    /**
     * Null or empty names are skipped, and the method returns this so calls can be chained.
     */
    public IndexProperty addIndexColumnName(String columnName) {
        if (!TextUtils.isEmpty(columnName)) {
            indexColunmNameList.add(columnName);
        }
        return this;
    }

    public ArrayList<String> getIndexColunmNameList() {
        return indexColunmNameList;
    }

    /**
     * For example, unique over [a] gives unique_single_index_a, and non-unique over [a, b] gives
     * multi_index_a_b. No columns gives an empty string, which TableProperty.getDropIndexSql
     * treats as nothing to drop.
     */
    public String getIndexName() {
        if (indexColunmNameList.isEmpty()) {
            return "";
        } else if (indexColunmNameList.size() == 1) {
            if (isUnique) {
                return "unique_single_index_" + indexColunmNameList.get(0);
            } else {
                return "single_index_" + indexColunmNameList.get(0);
            }
        } else {
            if (isUnique) {
                return "unique_multi_index_" + TextUtils.join("_", indexColunmNameList);
            } else {
                return "multi_index_" + TextUtils.join("_", indexColunmNameList);
            }
        }
    }

    public String getWhereClause() {
        return whereClause;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public void setUnique(boolean unique) {
        isUnique = unique;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    /**
     * 索引覆盖的数据表列名，有序
     */
    private final ArrayList<String> indexColunmNameList = new ArrayList<>();

    /**
     * 表示该索引是否是唯一索引
     */
    private boolean isUnique = false;

    /**
     * 部分索引的WHERE条件，为空时不添加
     */
    private String whereClause;
}
