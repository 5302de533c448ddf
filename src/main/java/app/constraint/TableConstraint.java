package app.constraint;

/**
 * 作用：表的符合约束，比如主键，唯一
 */
public abstract class TableConstraint {
    /**
     * @return 返回sql片段
     */
    public abstract String toSql();
}
