/*
 * Event describing which activities should finish, held as one of four scope codes plus two
 * optional tag sets. The varargs constructor files the given tags as excluded or specified
 * according to the scope, and the other scopes drop them. Receivers read the scope through the
 * is-methods and test an activity's tag with the contains-methods. These return false for a null
 * or empty tag, and also when the matching set was never created.
 */
package com.aldalin.sixgame.core.event;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

@Keep
public class FinishActivityEvent {
    public static final byte SCOPE_ALL = 0;

    // 是空finishtag
    public static final byte SCOPE_EMPTY_FINISH_TAG = 1;

    // 是指定的finishtag
    public static final byte SCOPE_SPECIFIED_FINISH_TAG = 2;

    public static final byte SCOPE_ALL_EXCLUDED_FINISH_TAG = 3;

    /**
     * Defaults to SCOPE_ALL, and the no-argument constructor assigns it again.
     */
    private byte scope = SCOPE_ALL;

    private Set<String> specifiedFinishTagSet;

    private Set<String> excludedFinishtagset;

    /**
     * Creates the set even when finishTag is null, then skips null and empty tags; duplicate tags
     * collapse in the HashSet.
     */
    public void addExcludedFinishTag(String... finishTag) {
        if (excludedFinishtagset == null) {
            excludedFinishtagset = new HashSet<>();
        }
        if (finishTag != null) {
            for (String tag : finishTag) {
                if (!TextUtils.isEmpty(tag)) {
                    excludedFinishtagset.add(tag);
                }
            }
        }
    }

    public void addSpecifiedFinishTag(String... finishTag) {
        if (specifiedFinishTagSet == null) {
            specifiedFinishTagSet = new HashSet<>();
        }
        if (finishTag != null) {
            for (String tag : finishTag) {
                if (!TextUtils.isEmpty(tag)) {
                    specifiedFinishTagSet.add(tag);
                }
            }

        }
    }

    public boolean containsExcludedFinishTag(String finishTag) {
        if (excludedFinishtagset == null || TextUtils.isEmpty(finishTag)) {
            return false;
        }
        return excludedFinishtagset.contains(finishTag);
    }

    public boolean containsSpecifiedFinishTag(String finishTag) {
        if (specifiedFinishTagSet == null || TextUtils.isEmpty(finishTag)) {
            return false;
        }
        return specifiedFinishTagSet.contains(finishTag);
    }

    public FinishActivityEvent() {
        scope = SCOPE_ALL;
    }

    public FinishActivityEvent(byte scope) {
        this.scope = scope;
    }

    /**
     * Tags are kept only for the excluded and specified scopes; for example, new
     * FinishActivityEvent(SCOPE_ALL, "a") stores no tag, and both contains-methods then return
     * false for "a".
     */
    public FinishActivityEvent(byte scope, String... finishTag) {
        this.scope = scope;
        if (isFinishAllExcludedTag()) {
            addExcludedFinishTag(finishTag);
        } else if (isFinishSpecifiedTag()) {
            addSpecifiedFinishTag(finishTag);
        }
    }

    public boolean isFinishAll() {
        return SCOPE_ALL == scope;
    }

    public boolean isFinishAllEmptyTag() {
        return SCOPE_EMPTY_FINISH_TAG == scope;
    }

    public boolean isFinishSpecifiedTag() {
        return SCOPE_SPECIFIED_FINISH_TAG == scope;
    }

    public boolean isFinishAllExcludedTag() {
        return SCOPE_ALL_EXCLUDED_FINISH_TAG == scope;
    }
}
