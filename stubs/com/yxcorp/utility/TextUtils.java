// Stand-in for the maker's utility library (com.yxcorp.utility), which is not in the tree and is
// not fetched: text helpers.
package com.yxcorp.utility;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
