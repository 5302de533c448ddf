/*
 * Describes an index as an ordered list of columns, a uniqueness flag and an optional WHERE
 * clause, and derives the index name from them; TableDefinition turns it into CREATE INDEX SQL.
 */
package app.schema;

import android.text.TextUtils;

import app.util.StringBuilderHelper;

import java.util.ArrayList;

/**
 * 作用：列上的索引定义，包括，单列索引，唯一，多列索引
 */
public class IndexDefinition {
    public ArrayList<String> getColumns() {
        return columns;
    }

    /**
     * The name encodes uniqueness and column count: columns city and date with unique set give
     * "unique_multi_index_city_date", a lone non-unique city gives "single_index_city", and an
     * empty list gives "".
     */
    public String getName() {
        if (columns.isEmpty()) {
            //内部错误
            return "";
        } else if (columns.size() == 1) {
            //单个列的索引
            if (unique) {
                return StringBuilderHelper.create("unique_single_index_").append(columns.get(0)).toString();
            } else {
                return StringBuilderHelper.create("single_index_").append(columns.get(0)).toString();
            }
        } else {
            //多个列的组合索引
            if (unique) {
                return StringBuilderHelper.create("unique_multi_index_").append(TextUtils.join("_", columns)).toString();
            } else {
                return StringBuilderHelper.create("multi_index_").append(TextUtils.join("_", columns)).toString();
            }
        }
    }

    public String getWhereClause() {
        return whereClause;
    }

    public boolean isUnique() {
        return unique;
    }


    private final ArrayList<String> columns = new ArrayList<>();
    private String whereClause;
    private boolean unique = false;
}
