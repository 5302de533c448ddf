package com.kwai.chat.components.mydao.annotation;

/**
 * Java type of the field generated for a column.
 */
public enum VariableType {
    STRING, INT, LONG, FLOAT, DOUBLE, BOOLEAN, BLOB
}
