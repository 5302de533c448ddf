package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The columns that are unique together in an AnnotationTable.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AnnotationTableConstraintUnique {
    String[] columns();
}
