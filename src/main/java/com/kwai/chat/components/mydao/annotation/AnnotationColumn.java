package com.kwai.chat.components.mydao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A table column: name, SQL type, and the field the data object holds it in.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface AnnotationColumn {
    String name();

    String type();

    VariableType variableType() default VariableType.STRING;

    VariableModifier variableModifier() default VariableModifier.PROTECTED;
}
