/*
 * String command names exchanged with the game, grouped by feature, plus helpers that build and
 * recognize network command names from fixed prefixes. Many request names have a matching name
 * with an On prefix, or a Response or plain form, defined next to them.
 */
package com.aldalin.sixgame.game.playstation;

import android.text.TextUtils;

/**
 * cmd命令常量
 */
public class PlayStationCmdConst {
    /**
     * 通用
     */
    //准备完成
    public static final String CMD_READY = "Ready";
    //关闭
    public static final String CMD_CLOSE = "Close";
    //即将关闭
    public static final String CMD_WILL_CLOSE = "WillClose";
    //踢出
    public static final String CMD_KICK_OFF = "KickOff";
    //错误
    public static final String CMD_ERROR = "Error";
    //行为日志
    public static final String CMD_ACTION_LOG = "ActionLog";
    //网络状态变化
    public static final String CMD_CLIENT_NETWORK_STATUS = "ClientNetworkStatus";
    //app前后台状态变化
    public static final String CMD_CLIENT_FOREGROUND_STATUS = "ClientForegroundStatus";
    //是否隐藏系统关闭按钮
    public static final String CMD_HIDE_NATIVE_CLOSE_BTN = "HiddenNativeCloseButton";
    //设置横屏
    public static final String CMD_SET_SCREEN_LANDSCAPE = "SetLandscape";
    //设置导航栏是否隐藏
    public static final String CMD_HIDE_NAVIGATION_BAR = "HideNavigationBar";
    //开始振动
    public static final String CMD_START_VIBRATE = "StartVibrate";

    /**
     * 授权用户信息
     */
    //获取用户授权信息
    public static final String CMD_GET_TOKEN = "GetToken";
    /**
     * Name paired with CMD_GET_TOKEN by the On prefix; nothing in this class links the two.
     */
    public static final String CMD_ON_GET_TOKEN = "OnGetToken";
    //登录用户信息
    public static final String CMD_USER_INFO_REQUEST = "UserInfoRequest";
    /**
     * Matches CMD_USER_INFO_REQUEST, ending in Response rather than starting with On.
     */
    public static final String CMD_USER_INFO_RESPONSE = "UserInfoResponse";

    /**
     * 广告
     */
    //开始播放广告
    public static final String CMD_START_PLAY_AD = "StartPlayAd";
    //播放广告结束
    public static final String CMD_ON_PLAY_AD_END = "OnPlayAdEnd";
    //是否有广告
    public static final String CMD_IS_AD_AVAILABLE = "IsAdAvailable";
    /**
     * On-prefixed counterpart of CMD_IS_AD_AVAILABLE.
     */
    public static final String CMD_ON_IS_AD_AVAILABLE = "OnIsAdAvailable";

    /**
     * 支付
     */
    //显示VIP支付
    public static final String CMD_SHOW_VIP_PAY = "ShowVIPPay";

    /**
     * voice power
     */
    //开始监听语音强度
    public static final String CMD_START_MONITOR_VOICE_POWER = "StartMonitorVoicePower";
    //停止监听语音强度
    public static final String CMD_STOP_MONITOR_VOICE_POWER = "StopMonitorVoicePower";
    //更新语音强度
    public static final String CMD_UPDATE_VOICE_POWER = "UpdateVoicePower";
    //获取语音强度
    public static final String CMD_GET_VOICE_POWER = "GetVoicePower";
    //更新运动传感器数据
    public static final String CMD_UPDATE_CORE_MOTION = "UpdateCoreMotion";


    /**
     * 音乐相关
     */
    //播放音效
    public static final String CMD_PLAY_EFFECT = "PlayEffect";
    //暂停音效
    public static final String CMD_PAUSE_EFFECT = "PauseEffect";
    //恢复音效
    public static final String CMD_RESUME_EFFECT = "ResumeEffect";
    //停止音效
    public static final String CMD_STOP_EFFECT = "StopEffect";
    //停止所有音效
    public static final String CMD_STOP_ALL_EFFECT = "StopAllEffect";

    /**
     * 图片相关
     */
    //获取本地图片路径
    public static final String CMD_GET_LOCAL_IMAGE_PATH = "GetLocalImagePath";
    /**
     * On-prefixed counterpart of CMD_GET_LOCAL_IMAGE_PATH.
     */
    public static final String CMD_ON_GET_LOCAL_IMAGE_PATH = "OnGetLocalImagePath";
    //设置关闭按钮图片
    public static final String CMD_SET_CLOSE_IMAGE = "SetCloseImage";

    /**
     * 存储
     */
    public static final String CMD_GET_LOCAL_STORAGE = "GetLocalStorage";
    /**
     * On-prefixed counterpart of CMD_GET_LOCAL_STORAGE; setting storage has no counterpart defined
     * here.
     */
    public static final String CMD_ON_GET_LOCAL_STORAGE = "OnGetLocalStorage";
    //设置本地存储
    public static final String CMD_SET_LOCAL_STORAGE = "SetLocalStorage";
    //获取游戏配置
    public static final String CMD_GET_GAME_CONFIG = "GetGameConfig";
    /**
     * Pairs with CMD_GET_GAME_CONFIG by dropping the Get prefix rather than adding On.
     */
    public static final String CMD_GAME_CONFIG = "GameConfig";

    /**
     * 获取客户端配置项
     */
    //获取
    public static final String CMD_GET_LOCAL_CONFIG = "GetLocalConfig";
    /**
     * On-prefixed counterpart of CMD_GET_LOCAL_CONFIG.
     */
    public static final String CMD_ON_GET_LOCAL_CONFIG = "OnGetLocalConfig";

    /**
     * 推送通知相关
     */
    //跳转设置
    public static final String CMD_GOTO_NOTIFICATION_SETTING = "GotoNotificationSetting";
    //通知设置结果
    public static final String CMD_NOTIFICATION_SETTING_RESULT = "NotificationSettingResult";

    /**
     * 地理位置
     */
    //获取地理位置
    public static final String CMD_GET_GEO_LOCATION = "GetGeolocation";
    /**
     * On-prefixed counterpart of CMD_GET_GEO_LOCATION.
     */
    public static final String CMD_ON_GET_GEO_LOCATION = "OnGetGeolocation";

    /**
     * native启动游戏
     */
    public static final String CMD_START_GAME = "StartGame";

    /**
     * 网络命令前缀
     */
    private static final String CMD_NATIVE_NETWORK_PREFIX = "NativeNetwork#";
    /**
     * Does not begin with the plain native prefix, because the character after NativeNetwork is E
     * rather than #, so isNativeNetworkCmd returns false for error commands.
     */
    private static final String CMD_NATIVE_NETWORK_ERROR_PREFIX = "NativeNetworkError#";
    /**
     * Ends in a dot rather than #, and no helper here adds a request id to it.
     */
    private static final String CMD_NETWORK_PREFIX = "Network.";

    /**
     * Builds the prefix, class name and an optional # and request id; for class Login and id 42 it
     * gives NativeNetwork#Login#42, and with a null or empty id it gives NativeNetwork#Login.
     */
    public static final String getNativeNetworkCmd(String netClassName, String requestId) {
        StringBuilder sb = new StringBuilder();
        sb.append(CMD_NATIVE_NETWORK_PREFIX).append(netClassName);
        if (!TextUtils.isEmpty(requestId)) {
            sb.append("#").append(requestId);
        }
        return sb.toString();
    }

    /**
     * Same layout as the native command with the error prefix, for example
     * NativeNetworkError#Login#42, or NativeNetworkError#Login with no id.
     */
    public static final String getNativeNetworkErrorCmd(String netClassName, String requestId) {
        StringBuilder sb = new StringBuilder();
        sb.append(CMD_NATIVE_NETWORK_ERROR_PREFIX).append(netClassName);
        if (!TextUtils.isEmpty(requestId)) {
            sb.append("#").append(requestId);
        }
        return sb.toString();
    }

    /**
     * Produces the prefix plus the class name, for example Network.Login.
     */
    public static final String getNetworkCmd(String netClassName) {
        StringBuilder sb = new StringBuilder();
        sb.append(CMD_NETWORK_PREFIX).append(netClassName);
        return sb.toString();
    }

    /**
     * Returns false for null; matches only the non-error native prefix.
     */
    public static final boolean isNativeNetworkCmd(String cmd) {
        return cmd != null && cmd.startsWith(CMD_NATIVE_NETWORK_PREFIX);
    }

    /**
     * Returns false for null; native commands do not match, since they start with Native.
     */
    public static final boolean isNetworkCmd(String cmd) {
        return cmd != null && cmd.startsWith(CMD_NETWORK_PREFIX);
    }

}
