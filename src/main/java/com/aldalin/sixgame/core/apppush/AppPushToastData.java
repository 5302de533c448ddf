/*
 * Carries the settings for one in-app push toast: its type, which picks the pages it may appear
 * on, an icon given as a resource id or a URL, a title, and a button label and action. Title and
 * button text default to app string resources, while the icon and action default to null.
 */
package com.aldalin.sixgame.core.apppush;

import app.context.AppContext;
import com.aldalin.sixgame.core.R;

/**
 * App内push弹窗的配置
 */
public class AppPushToastData {
    /**
     * Package-private so AppPushManager reads it directly; stays 0 unless setType is called.
     */
    int type = 0;
    private Integer iconId = null;
    private String iconUrl = null;
    /**
     * Defaults are read from app resources, so AppContext must already hold the application when
     * this is constructed.
     */
    private CharSequence title = AppContext.getApplication().getResources().getString(R.string.app_push_title);
    private String btnText = AppContext.getApplication().getResources().getString(R.string.view);
    /**
     * Null unless set; the button click then posts an event carrying a null action.
     */
    private String btnAction = null;

    /**
     * 获取按钮点击后的跳转协议
     */
    public String getBtnAction() {
        return btnAction;
    }

    /**
     * 获取按钮文字
     */
    public String getBtnText() {
        return btnText;
    }

    /**
     * 获取ICON资源，优先级比URL高
     */
    public Integer getIconId() {
        return iconId;
    }

    /**
     * 获取ICON资源URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取标题文字（消息内容）
     */
    public CharSequence getTitle() {
        return title;
    }

    /**
     * 获取type
     */
    public int getType() {
        return type;
    }

    /**
     * 设置按钮点击后的跳转协议
     */
    public void setBtnAction(String btnAction) {
        this.btnAction = btnAction;
    }

    /**
     * 设置按钮文字
     */
    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * 设置ICON资源，优先级比URL高
     */
    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    /**
     * 设置ICON资源URL
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 设置标题文字（消息内容）
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置type
     */
    public void setType(int type) {
        this.type = type;
    }

}
