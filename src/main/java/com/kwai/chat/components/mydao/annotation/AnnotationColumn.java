package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One column of an AnnotationTable: SQL name and type, and the Java field that holds it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AnnotationColumn {
    String name();

    String type();

    VariableModifier variableModifier() default VariableModifier.PRIVATE;

    VariableType variableType() default VariableType.STRING;
}
