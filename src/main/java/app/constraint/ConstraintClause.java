package app.constraint;

/**
 * 作用：表达一个约束语句
 */
public abstract class ConstraintClause {
    /**
     *
     * @return sql
     */
    public abstract String toSql();
}
