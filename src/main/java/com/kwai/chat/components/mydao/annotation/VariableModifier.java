package com.kwai.chat.components.mydao.annotation;

/**
 * Access modifier of the field generated for a column.
 */
public enum VariableModifier {
    PUBLIC, PROTECTED, PRIVATE
}
