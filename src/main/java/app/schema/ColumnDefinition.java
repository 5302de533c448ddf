/*
 * Holds one column's name, SQL type, position and column-level constraint clauses, which
 * TableDefinition writes as one column entry of its CREATE statement.
 */
package app.schema;

import android.text.TextUtils;

import app.constraint.ConstraintClause;

import java.util.ArrayList;

/**
 * 作用：列定义，一个列具备的属性，名字，类型，约束
 */
public class ColumnDefinition {
    public ColumnDefinition(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /**
     * @return 列级的约束
     */
    public String getConstraints() {
        // Joins every clause's SQL with no separator, so each clause must supply its own spacing;
        // with no clauses the result is "".
        StringBuilder sb = new StringBuilder(constraints.size() * 10);
        for (int i = 0; i < constraints.size(); i++) {
            sb.append(constraints.get(i).toSql());
        }
        return sb.toString();
    }

    public String getType() {
        return type;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Equality and the hash use only the name, so two columns with the same name but different
        // types count as equal.
        if (o == null || o.getClass() != ColumnDefinition.class) return false;

        ColumnDefinition column = (ColumnDefinition) o;

        return this.name.equals(column.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public void setIndex(int index) {
        this.index = index;
    }


    private String name;
    private String type;
    /**
     * Stays -1 until the owning table assigns the column's position in addColumn.
     */
    private int index = -1;
    private final ArrayList<ConstraintClause> constraints = new ArrayList<>();
}
