/*
 * Collects a table's columns, indexes and table constraints and generates SQLite DDL and column
 * projections from them. Columns are kept both in insertion order, which fixes their positions,
 * and in a map keyed by name for duplicate checks and position lookups. Unless the table is an
 * FTS4 virtual table or the default key is disabled, an implicit _id INTEGER PRIMARY KEY occupies
 * position 0 and user columns start at 1. Equality and hash use only the table name.
 */
package com.kwai.chat.components.mydao.property;

import android.text.TextUtils;

import app.constraint.TableConstraint;
import com.kwai.components.MyAssert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 表的描述类，包括基本的表名，表列属性，索引属性和特殊的创建表sql
 */
public class TableProperty {
    /**
     * A null or empty table name is checked with MyAssert.forceAssert before it is stored.
     */
    public TableProperty(String tableName) {
        MyAssert.forceAssert(!TextUtils.isEmpty(tableName), "tableName is empty");
        this.tableName = tableName;
    }

    /**
     * Wraps the name and type in a new ColumnProperty, so the same rejection rules for invalid or
     * duplicate columns apply.
     */
    public TableProperty addColumnProperty(String columnName, String dataType) {
        ColumnProperty value = new ColumnProperty(columnName, dataType);
        addColumnProperty(value);
        return this;
    }

    /**
     * Invalid or duplicate column names are ignored without any signal. The column index is fixed
     * here, so setEnableDefaultPrimaryKey and setVirtualTableUsingFts4 must be called before any
     * column is added, or the indices will not match getFullProjection.
     */
    public TableProperty addColumnProperty(ColumnProperty value) {
        if (value == null || !value.isValid()) {
            return this;
        }

        // With the implicit key, a user column named _id is dropped, because both that name and
        // position 0 belong to the generated key.
        if (hasDefaultPrimaryKey()) {//如果存在默认主键
            if ("_id".equals(value.getColumnName())) { //指定了主键
                return this; //此时不允许指定列名为"_id"的列
            } else {
                if (columnPropertyHashMap.get(value.getColumnName()) != null) {
                    return this; //存在相同列名的列，不处理
                }
                columnPropertyList.add(value);
                // The index equals the list size after adding, so the first user column gets 1 and
                // the second gets 2, matching getFullProjection where _id sits at 0.
                value.setColumnIndex(columnPropertyList.size()); //默认id占据了第一个前缀
                columnPropertyHashMap.put(value.getColumnName(), value);
                return this;
            }
        } else { //不存在默认的主键
            if (columnPropertyHashMap.get(value.getColumnName()) != null) {
                return this; //存在相同列名的列
            }

            columnPropertyList.add(value);
            // Without the implicit key, positions are zero-based: the first column gets 0 and the
            // second gets 1.
            value.setColumnIndex(columnPropertyList.size() - 1);
            columnPropertyHashMap.put(value.getColumnName(), value);
            return this;
        }
    }

    /**
     * Indexes are only recorded here; their SQL comes from getCreateIndexSql, called once per
     * IndexProperty.
     */
    public TableProperty addIndexProperty(IndexProperty value) {
        if (value != null) {
            indexPropertyList.add(value);
        }
        return this;
    }

    /**
     * Constraints are emitted after all column definitions in getCreateTableSql, in the order they
     * were added.
     */
    public TableProperty addTableConstraint(TableConstraint value) {
        if (value != null) {
            tableConstraintList.add(value);
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (TableProperty.class != obj.getClass()) {
            return false;
        }
        TableProperty property = (TableProperty) obj;
        return tableName != null ? tableName.equals(property.tableName) : property.tableName == null;
    }

    @Deprecated
    public HashSet<String> getAllIndexFirstColumnNameSet() {
        // Returns null rather than an empty set when there are no indexes. The set can still come
        // back empty if every index has no columns.
        if (indexPropertyList == null || indexPropertyList.isEmpty()) {
            return null;
        }

        HashSet<String> indexFirstColumnNameSet = new HashSet<>();
        for (int i = 0; i < indexPropertyList.size(); i++) {
            IndexProperty indexProperty = indexPropertyList.get(i);
            if (indexProperty != null && !indexProperty.getIndexColunmNameList().isEmpty()) {
                String first = indexProperty.getIndexColunmNameList().get(0);
                indexFirstColumnNameSet.add(first);
            }
        }

        return indexFirstColumnNameSet;
    }

    /**
     * _id always maps to 0, even when the table has no implicit key. Any other name that was never
     * added returns -1.
     */
    public int getColumnIndex(String columnName) {
        if ("_id".equals(columnName)) { //主键始终放在第一个
            return 0;
        }

        if (columnPropertyHashMap.get(columnName) != null) {
            return columnPropertyHashMap.get(columnName).getColumnIndex();
        }

        return -1;
    }

    @Deprecated
    public String[] getColumnNameAndDataType() {
        /**
         * 列名和类型交替排列，不含默认主键
         */
        String[] nameAndType = new String[columnPropertyList.size() * 2];
        // For example, columns a TEXT and b INTEGER yield [a, TEXT, b, INTEGER].
        for (int i = 0; i < nameAndType.length; i += 2) {
            nameAndType[i] = columnPropertyList.get(i / 2).getColumnName();
            nameAndType[i + 1] = columnPropertyList.get(i / 2).getDataType();
        }
        return nameAndType;
    }

    /**
     * The unique and non-unique branches differ only in the UNIQUE keyword. The index object name
     * is prefixed with the table name, so one IndexProperty used on two tables does not clash.
     * Example: table msg, unique over (a, b) with condition a>0, gives CREATE UNIQUE INDEX IF NOT
     * EXISTS msg_unique_multi_index_a_b ON msg(a,b) WHERE a>0, with extra spaces. A null or empty
     * condition produces a full index with no WHERE part.
     */
    public String getCreateIndexSql(IndexProperty indexProperty) {
        if (indexProperty == null) {
            return null;
        }
        if (indexProperty.isUnique()) {
            StringBuilder sqlString = new StringBuilder(
                    128 + indexProperty.getIndexColunmNameList().size() * 10 + (indexProperty.getWhereClause() != null ? indexProperty.getWhereClause().length() : 0));
            sqlString.append(" CREATE UNIQUE INDEX ");
            sqlString.append(" IF NOT EXISTS ");
            sqlString.append(getTableName()).append("_").append(indexProperty.getIndexName());
            sqlString.append(" ON ");
            sqlString.append(getTableName());
            sqlString.append("(");
            sqlString.append(TextUtils.join(",", indexProperty.getIndexColunmNameList()));
            sqlString.append(")");
            if (!TextUtils.isEmpty(indexProperty.getWhereClause())) {
                sqlString.append(" WHERE ");
                sqlString.append(indexProperty.getWhereClause());
            }
            return sqlString.toString();
        } else {
            StringBuilder sqlString = new StringBuilder(
                    128 + indexProperty.getIndexColunmNameList().size() * 10 + (indexProperty.getWhereClause() != null ? indexProperty.getWhereClause().length() : 0));
            sqlString.append(" CREATE INDEX ");
            sqlString.append(" IF NOT EXISTS ");
            sqlString.append(getTableName()).append("_").append(indexProperty.getIndexName());
            sqlString.append(" ON ");
            sqlString.append(getTableName());
            sqlString.append("(");
            sqlString.append(TextUtils.join(",", indexProperty.getIndexColunmNameList()));
            sqlString.append(")");
            if (!TextUtils.isEmpty(indexProperty.getWhereClause())) {
                sqlString.append(" WHERE ");
                sqlString.append(indexProperty.getWhereClause());
            }
            return sqlString.toString();
        }
    }

    /**
     * Example with the implicit key and unconstrained columns a TEXT and b INTEGER: " CREATE TABLE
     * t(_id INTEGER PRIMARY KEY ,a TEXT ,b INTEGER );". The computed capacity is only a starting
     * size for the builder.
     */
    public String getCreateTableSql() {
        final int sqlStringSize = getTableName().length()
                + columnPropertyList.size() * 20 + tableConstraintList.size() * 20 + 60;
        StringBuilder sqlString = new StringBuilder(sqlStringSize);
        // The FTS4 form never gets the _id key, even when enableDefaultPrimaryKey is true, which
        // matches hasDefaultPrimaryKey.
        if (isVirtualTableUsingFts4) {
            //创建全文查询的虚表
            sqlString.append(" CREATE VIRTUAL TABLE ");
            sqlString.append(tableName).append(" USING FTS4 ");
            sqlString.append("(");
        } else { //普通表
            sqlString.append(" CREATE TABLE "); //CREATE TABLE 语句之后要带一个空格
            sqlString.append(tableName);
            //列定义
            sqlString.append("(");
            //id
            if (enableDefaultPrimaryKey) {
                // The trailing comma here separates _id from the first user column, since the loop
                // below only adds commas between columns.
                sqlString.append("_id").append(" INTEGER PRIMARY KEY ").append(",");
            }
        }
        //其他列
        for (int i = 0; i < columnPropertyList.size(); i++) {
            if (i > 0) {
                sqlString.append(","); //, 分隔每个字段的定义
            }
            ColumnProperty groupMessageColumn = columnPropertyList.get(i);
            // Each definition is the name, a space, the type, a space, then the column's
            // constraint SQL, so an unconstrained column ends with a space.
            sqlString.append(groupMessageColumn.getColumnName())
                    .append(" ").append(groupMessageColumn.getDataType())
                    .append(" ").append(groupMessageColumn.getConstraintSqlString());
        }

        // table constraint
        for (int i = 0; i < tableConstraintList.size(); i++) {
            String sql = tableConstraintList.get(i).toSql();
            // Table constraints whose SQL is empty are skipped, so no stray comma is emitted.
            if (!TextUtils.isEmpty(sql)) {
                sqlString.append(",").append(sql);
            }
        }

        //终止
        sqlString.append(")");

        // WITHOUT ROWID is appended in both the normal and the FTS4 form whenever the flag is set.
        if (isWithoutRowId) {
            sqlString.append(" WITHOUT ROWID ");
        }
        sqlString.append(";");
        return sqlString.toString();
    }

    /**
     * Rebuilds the name the same way as getCreateIndexSql, as table name, underscore and index
     * name. The IndexProperty must therefore have the same columns and unique flag it had when the
     * index was created. Returns null for a null index or for one with no columns.
     */
    public String getDropIndexSql(IndexProperty indexProperty) {
        if (indexProperty == null) {
            return null;
        }
        String indexName = indexProperty.getIndexName();
        if (TextUtils.isEmpty(indexName)) {
            return null;
        }

        StringBuilder sqlString = new StringBuilder(indexName.length() + 32);
        sqlString.append(" DROP INDEX ");
        sqlString.append(" IF EXISTS ");
        sqlString.append(getTableName()).append("_").append(indexName);
        return sqlString.toString();
    }

    /**
     * Produces DROP TABLE IF EXISTS followed by the table name, with no trailing semicolon, unlike
     * getCreateTableSql.
     */
    public String getDropTableSql() {
        StringBuilder sqlString = new StringBuilder(getTableName().length() + 32);
        sqlString.append(" DROP TABLE ");
        sqlString.append(" IF EXISTS ");
        sqlString.append(getTableName());
        return sqlString.toString();
    }

    /**
     * Columns appear in the order they were added. For example, with the implicit key and columns
     * a and b the result is [_id, a, b]; without the key it is [a, b].
     */
    public String[] getFullProjection() {
        String[] fullTable = new String[
                hasDefaultPrimaryKey() ? columnPropertyList.size() + 1 : columnPropertyList.size()];
        for (int i = 0; i < fullTable.length; i++) {
            if (hasDefaultPrimaryKey()) {
                if (i == 0) {
                    fullTable[i] = "_id";
                } else {
                    fullTable[i] = columnPropertyList.get(i - 1).getColumnName();
                }
            } else {
                fullTable[i] = columnPropertyList.get(i).getColumnName();
            }

        }

        return fullTable;
    }

    public ArrayList<IndexProperty> getIndexPropertyList() {
        return indexPropertyList;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public int hashCode() {
        return tableName != null ? tableName.hashCode() : 0;
    }

    public boolean isVirtualTableUsingFts4() {
        return isVirtualTableUsingFts4;
    }

    /**
     * FTS4 takes precedence: a virtual table never has the implicit key, whatever
     * enableDefaultPrimaryKey says.
     */
    private boolean hasDefaultPrimaryKey() {
        return enableDefaultPrimaryKey && !isVirtualTableUsingFts4;
    }

    public void setEnableDefaultPrimaryKey(boolean enableDefaultPrimaryKey) {
        this.enableDefaultPrimaryKey = enableDefaultPrimaryKey;
    }

    public void setVirtualTableUsingFts4(boolean virtualTableUsingFts4) {
        isVirtualTableUsingFts4 = virtualTableUsingFts4;
    }

    public void setWithoutRowId(boolean withoutRowId) {
        isWithoutRowId = withoutRowId;
    }

    /**
     * 基本表属性
     */
    private String tableName;

    /**
     * 表列属性的集合
     */
    private final HashMap<String, ColumnProperty> columnPropertyHashMap = new HashMap<>();

    /**
     * 表索引属性集合
     */
    private final ArrayList<IndexProperty> indexPropertyList = new ArrayList<>();

    /**
     * 表列属性的集合，根据表columnName添加顺序限制选出后续过程中的列顺序
     */
    private final ArrayList<ColumnProperty> columnPropertyList = new ArrayList<>();

    /**
     * 当前表创建是否是虚表，而且支持使用fts4来查询
     * 使用fts4虚表时无默认主键
     */
    private boolean isVirtualTableUsingFts4 = false;

    /**
     * 建表语句是否添加 WITHOUT ROWID
     */
    private boolean isWithoutRowId = false;

    /**
     * 是否自动添加 _id 整型主键
     */
    private boolean enableDefaultPrimaryKey = true;

    /**
     * 数据库表按照顺序生成的表约束列表
     */
    private final ArrayList<TableConstraint> tableConstraintList = new ArrayList<>();
}
