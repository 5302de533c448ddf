/*
 * Declares an empty public class with no fields or methods.
 */
package com.kuaishou.android.vader;

public class Placeholder {
}
