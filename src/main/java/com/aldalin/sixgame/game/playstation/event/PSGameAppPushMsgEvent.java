package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器push给游戏中用户的消息（图标和文字）
 *
 */
public class PSGameAppPushMsgEvent {
    @SerializedName("icon")
    public String icon;
    @SerializedName("text")
    public String text;

    public PSGameAppPushMsgEvent(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
