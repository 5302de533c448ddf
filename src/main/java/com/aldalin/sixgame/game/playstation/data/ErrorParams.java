/*
 * Describes an error as a numeric code, an optional type, a file name carried in the JSON message
 * key, a list of search paths and a display message. The message defaults to the app's game
 * internal error string, so building any instance needs the application context ready.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.R;

import app.context.AppContext;

public class ErrorParams {

    public ErrorParams(int code){
        this.code = code;
    }


    @SerializedName("code")
    private int code;
    @SerializedName("type")
    private int type = -1;
    @SerializedName("message")
    private String fileName;
    @SerializedName("searchPath")
    private String[] searchPath;

    private String errorMsg =
            AppContext.getContext().getResources().getString(R.string.game_internal_error);


    public ErrorParams(){

    }

    public ErrorParams(int code, int type, String errorMsg, String searchPath){
        this.code = code;
        this.type = type;
        this.errorMsg = errorMsg;
        // The single given path is wrapped in a one-element array after passing through
        // nullToEmpty.
        this.searchPath = new String[]{StringUtils.nullToEmpty(searchPath)};
    }

    public static boolean isFrameworkMissingType(int type){
        return type == 1;
    }
    public static boolean isResourceMissingType(int type){
        return type == 2;
    }
    public static boolean isUnknownMissingType(int type){
        return type == 3;
    }
    public boolean isFileMissingCode(){
        return code == 1004;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFileName() {
        return fileName;
    }

    public String[] getSearchPath() {
        return searchPath;
    }

    public int getType() {
        return type;
    }
}
