package com.kwai.chat.components.mydao.annotation;

/**
 * Access of the field an AnnotationColumn stands for.
 */
public enum VariableModifier {
    PRIVATE, PROTECTED
}
