package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks that an AnnotationTable has a DAO class.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AnnotationDao {
}
