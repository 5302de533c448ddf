/*
 * Holds the Cocos startup settings, a resource path plus debug, low log level and staging flags,
 * which Gson writes under the isDebug, isLowLogLevel and isStaging keys rather than under the
 * field names.
 */
package com.aldalin.sixgame.game.playstation.cocos.params;

import com.google.gson.annotations.SerializedName;

import app.util.StringBuilderHelper;

/**
 * Cocos初始化参数
 */
public class InitCocosParams {

    public InitCocosParams(String path,
                           boolean isDebug,
                           boolean isLowLogLevel,
                           boolean isStaging,
                           boolean isWhiteList,
                           boolean isPreview) {
        this.path = path;
        this.debug = isDebug;
        this.lowLogLevel = isLowLogLevel;
        this.staging = isStaging;
    }

    @Override
    public String toString() {
        // Builds the four values into one line for logs with the path in single quotes, giving for
        // example InitCocosParams{path='p', isDebug=true, isLowLogLevel=false, isStaging=false}.
        final StringBuilder sb = StringBuilderHelper.create("InitCocosParams{path='");
        StringBuilderHelper.appendParts(sb, path, '\'', ", isDebug=");
        return sb.append(debug).append(", isLowLogLevel=").append(lowLogLevel).append(", isStaging=").append(staging).append('}')
                .toString();
    }


    @SerializedName("path")
    private String path;

    @SerializedName("isDebug")
    private boolean debug;

    @SerializedName("isLowLogLevel")
    private boolean lowLogLevel;

    @SerializedName("isStaging")
    private boolean staging;
}
