/*
 * Collects column names for a table-level UNIQUE constraint and renders them as one SQL fragment
 * that a table's CREATE statement appends after its columns.
 */
package app.constraint;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：表的唯一约束
 */
public class UniqueConstraint extends TableConstraint {
    public UniqueConstraint() {
    }

    /**
     * 多个字段的唯一约束，添加一个字段
     */
    public void addColumn(String name) {
        // Null or empty names are skipped, and the list is created only when the first accepted
        // name arrives.
        if (!TextUtils.isEmpty(name)) {
            if (columns == null) {
                columns = new ArrayList<>();
            }
            columns.add(name);
        }
    }

    @Override
    public String toSql() {
        if (columns != null) {
            int estimateCapacity = columns.size() * 10 + 16;
            return new StringBuilder(estimateCapacity)
                    .append(" UNIQUE ")
                    .append("(")
                    .append(TextUtils.join(",", columns))
                    .append(")").toString();
        }
        // With no column ever added this returns null, and TableDefinition.toCreateSql then drops
        // the constraint; for columns a and b it yields " UNIQUE (a,b)".
        return null;
    }

    private List<String> columns;
}
