/*
 * Builds a table's schema in memory and renders it as SQLite CREATE TABLE and CREATE INDEX
 * statements. Columns keep insertion order in a list and are also mapped by name for duplicate
 * checks and index lookups. An implicit _id INTEGER PRIMARY KEY takes position 0, so added columns
 * start at 1, which keeps getColumnIndex in step with the order returned by getColumnNames.
 */
package app.schema;

import android.text.TextUtils;

import app.constraint.TableConstraint;
import app.log.Assertions;
import app.util.StringBuilderHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作用：表定义
 * 表的属性
 */
public class TableDefinition {
    public TableDefinition(String tableName) {
        Assertions.require(!TextUtils.isEmpty(tableName), "tableName is empty");
        this.tableName = tableName;
    }

    public void setVirtualTable(boolean enable) {
        virtualTable = enable;
    }

    public String[] getColumnNames() {
        // One extra slot is reserved for _id when the implicit key is on.
        String[] ss = new String[hasIdColumn ? (columns.size() + 1) : columns.size()];
        for (int i = 0; i < ss.length; i++) {
            if (hasIdColumn) {
                if (i == 0) {
                    //默认的
                    ss[i] = "_id";
                } else {
                    //跳过_id后
                    ss[i] = columns.get(i - 1).getName();
                }
            } else {
                ss[i] = columns.get(i).getName();
            }
        }
        return ss;
    }

    public ArrayList<IndexDefinition> getIndexes() {
        return indexes;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != TableDefinition.class) return false;

        TableDefinition table = (TableDefinition) o;
        return tableName != null ? tableName.equals(table.tableName) : table.tableName == null;
    }

    @Override
    public int hashCode() {
        return tableName != null ? tableName.hashCode() : 0;
    }

    /**
     * 添加一个列
     *
     * @param name 名字
     * @param type 定义
     *             比如 常见类型 INTEGER, TEXT, BLOB, NULL, REAL。
     */
    public TableDefinition addColumn(String name, String type) {
        ColumnDefinition column = new ColumnDefinition(name, type);
        if (column.isValid()) {
            if (hasIdColumn) {
                // Empty names or types, duplicate names and an explicit _id are dropped without
                // notice, and the chain still returns this.
                if (!"_id".equals(column.getName()) && columnsByName.get(column.getName()) == null) {
                    columns.add(column);
                    // The size is read after the add, so the first column gets 1: adding city and
                    // then temp gives indexes 1 and 2 and the names _id, city, temp.
                    column.setIndex(columns.size());
                    columnsByName.put(column.getName(), column);
                }
            } else {
                if (columnsByName.get(column.getName()) == null) {
                    columns.add(column);
                    column.setIndex(columns.size() - 1);
                    columnsByName.put(column.getName(), column);
                }
            }

        }
        return this;
    }

    /**
     * 添加一个表约束
     */
    public TableDefinition addConstraint(TableConstraint constraint) {
        if (constraint != null) {
            tableConstraints.add(constraint);
        }
        return this;
    }

    public int getColumnIndex(String col) {
        // _id maps to 0 without a map lookup; unknown names, including null, give -1.
        if ("_id".equals(col)) {
            return 0;
        } else if (columnsByName.get(col) != null) {
            return columnsByName.get(col).getIndex();
        } else {
            return -1;
        }
    }

    /**
     * @return 表创建Sql
     */
    public String toCreateSql() {
        // Only a starting capacity for the builder; the text grows past it as needed.
        int expectedLength = columns.size() * 20 + tableConstraints.size() * 20 + tableName.length() + 60;
        StringBuilder result = new StringBuilder(expectedLength);
        // A virtual table uses the FTS4 module and gets no implicit _id key column.
        if (virtualTable) {
            result.append(" CREATE VIRTUAL TABLE ");
            //比如 CREATE VIRTUAL TABLE  gabatch_weathercache USING FTS4(_id,url);
            StringBuilderHelper.appendParts(result, tableName, " USING FTS4 ", "(");
        } else {
            result.append(" CREATE TABLE ");
            result.append(tableName);
            result.append("(");
            // The _id definition ends in a comma because the column loop below puts commas only
            // between columns.
            if (hasIdColumn) {
                //默认主键
                StringBuilderHelper.appendParts(result, "_id", " INTEGER PRIMARY KEY ", ",");
            }
        }

        //添加列
        for (int i = 0; i < columns.size(); i++) {
            //拼逗号
            if (i > 0) {
                result.append(",");
            }
            // For table weather with the column city TEXT this produces " CREATE TABLE weather(_id
            // INTEGER PRIMARY KEY ,city TEXT );".
            ColumnDefinition column = columns.get(i);
            result.append(column.getName());
            result.append(" ");
            result.append(column.getType());
            result.append(" ");
            //约束
            result.append(column.getConstraints());
        }
        // 添加表定于的完整性约束，
        // 例如:跟多个列信息有关
        // UNIQUE (s_date, f_date)
        for (int i = 0; i < tableConstraints.size(); i++) {
            String clause = tableConstraints.get(i).toSql();
            // Constraints that render null or empty text, such as a UniqueConstraint with no
            // columns, are skipped together with their comma.
            if (!TextUtils.isEmpty(clause)) {
                result.append(",");
                result.append(clause);
            }
        }
        result.append(")");
        // WITHOUT ROWID goes after the closing parenthesis and before the semicolon, where SQLite
        // expects a table option.
        if (withoutRowId) {
            result.append(" WITHOUT ROWID ");
        }
        result.append(";");
        return result.toString();
    }

    /**
     * 构建建立索引sql
     */
    public String buildIndexSql(IndexDefinition index) {
        // A null index gives null instead of SQL.
        if (index != null) {
            int expectLen = index.getColumns().size() * 10 + 128 + (index.getWhereClause() != null ? index.getWhereClause().length() : 0);
            StringBuilder result = new StringBuilder(expectLen);
            if (index.isUnique()) {
                result.append(" CREATE UNIQUE INDEX ");
                result.append(" IF NOT EXISTS ");
                // The table name is prefixed because SQLite index names share one namespace across
                // tables; a unique index on city in table weather becomes
                // weather_unique_single_index_city, and IF NOT EXISTS lets the statement run again
                // without error.
                StringBuilderHelper.appendParts(result, tableName, "_", index.getName());
            } else {
                result.append(" CREATE INDEX ");
                result.append(" IF NOT EXISTS ");
                StringBuilderHelper.appendParts(result, tableName, "_", index.getName());
            }
            result.append(" ON ");
            result.append(tableName);
            result.append("(");
            result.append(TextUtils.join(",", index.getColumns()));
            result.append(")");
            // A non-empty WHERE clause turns this into a partial index and is appended as given.
            if (!TextUtils.isEmpty(index.getWhereClause())) {
                result.append(" WHERE ");
                result.append(index.getWhereClause());
            }
            return result.toString();
        }
        return null;
    }

    private final HashMap<String, ColumnDefinition> columnsByName = new HashMap<>();
    private final ArrayList<IndexDefinition> indexes = new ArrayList<>();
    private final ArrayList<ColumnDefinition> columns = new ArrayList<>();
    private final ArrayList<TableConstraint> tableConstraints = new ArrayList<>();

    private String tableName;
    private boolean virtualTable = false;
    private boolean withoutRowId = false;
    private boolean hasIdColumn = true;
}
