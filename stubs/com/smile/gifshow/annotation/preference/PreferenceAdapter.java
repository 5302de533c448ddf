// Stand-in for a part of the maker's annotation library (com.smile.gifshow.annotation) that is not
// in the tree: what PreferenceContext is given to reach the app's preferences.
package com.smile.gifshow.annotation.preference;

import java.lang.reflect.Type;

public interface PreferenceAdapter {
    <T> T getPreferenceByName(String name);

    String serialize(Object obj);

    <D> D deserialize(String str, Type type);

    String getPreferenceKeyPrefix(String type);
}
