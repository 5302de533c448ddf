package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Columns that together are unique in the table (none: rows may repeat).
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface AnnotationTableConstraintUnique {
    String[] columns();
}
