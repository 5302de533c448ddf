package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a table: its name, columns, unique constraint and dao.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AnnotationTable {
    String tableName();

    AnnotationColumn[] columns();

    AnnotationTableConstraintUnique unique();

    AnnotationDao dao();
}
