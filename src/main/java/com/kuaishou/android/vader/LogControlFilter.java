/*
 * Parses a JSON log-control config with Gson and decides which control action applies to each
 * protobuf nano message. Rules are tried in config order, and a rule matches when all of its
 * conditions hold. Each condition walks a field path from the message root through MessageAccessor
 * and compares the final value. The first matching rule's action wins, while no match, an empty
 * rule list or any exception during matching yields the shared default action.
 */
package com.kuaishou.android.vader;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.config.ControlAction;
import com.kuaishou.android.vader.config.ControlRule;
import com.kuaishou.android.vader.config.DefaultControlAction;
import com.kuaishou.android.vader.config.LogControlConfig;
import com.kuaishou.android.vader.config.MatchingCondition;
import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.MessageAccessor;

/**
 * Parses a log control config and evaluates messages against its rules.
 *
 */
public class LogControlFilter {
    private final MessageAccessor accessor = new MessageAccessor();
    private final Gson gson = new Gson();
    private final ControlAction defaultAction = new DefaultControlAction();

    private final LogConfig logger;
    private final LogControlConfig logControlConfig;

    public LogControlFilter(String configString, LogConfig logger) {
        this.logger = logger;
        LogControlConfig tmpConfig = null;
        try {
            tmpConfig = gson.fromJson(configString, LogControlConfig.class);
        } catch(JsonParseException e) {
            // A parse error is reported to the logger and, like a null parse result, falls back to
            // a freshly constructed config.
            this.logger.handleException(e);
        }
        this.logControlConfig = tmpConfig == null ? new LogControlConfig() : tmpConfig;
    }

    /**
     * Check if the {@code message} hits the filter config.
     *
     * @return the action of the first matching rule, or the default action
     */
    public ControlAction evaluate(@NonNull MessageNano message) {
        for (ControlRule rule : logControlConfig.getRules()) {
            try {
                if (matches(rule, message)) {
                    return rule.getAction();
                }
            } catch (Exception e) {
                // An exception stops evaluation of all remaining rules, not just the current one.
                logger.handleException(e);
                return defaultAction;
            }
        }
        return defaultAction;
    }

    private boolean matches(ControlRule rule, MessageNano proto)
            throws IllegalAccessException, NoSuchFieldException {
        for (MatchingCondition condition : rule.getConditions()) {
            // Each condition restarts from the message root, so paths are absolute: path [a, b]
            // reads field a of the root and then field b of that value.
            FieldValue fieldValue = accessor.root(proto);
            for (String fieldName : condition.getPath()) {
                fieldValue = fieldValue.parse(fieldName);
            }
            if (!fieldValue.matches(condition.getOperator(), condition.getValue())) {
                return false;
            }
        }
        // A rule with no conditions matches every message.
        return true;
    }

}
