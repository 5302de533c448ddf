package com.kwai.chat.components.mydao.annotation;

/**
 * Java type of the field an AnnotationColumn stands for.
 */
public enum VariableType {
    INT, LONG, STRING
}
