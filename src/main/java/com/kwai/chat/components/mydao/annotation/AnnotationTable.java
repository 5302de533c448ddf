package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes the table a DAO class stands for. Read at build time only; the DAO code it describes
 * is already written out in the tree.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface AnnotationTable {
    String tableName();

    AnnotationColumn[] columns();

    AnnotationTableConstraintUnique unique() default @AnnotationTableConstraintUnique(columns = {});

    AnnotationDao dao() default @AnnotationDao;
}
