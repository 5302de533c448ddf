package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Asks for a dao class for the table.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface AnnotationDao {
}
