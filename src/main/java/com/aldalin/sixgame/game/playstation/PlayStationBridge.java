/*
 * Receives game commands as a name plus a byte payload and rebroadcasts them as event-bus events.
 * notifyApp compares the name against a fixed list. For each listed name, processByPostEvent has
 * parseParams decode the payload as UTF-8 JSON into that command's event class, then posts the
 * result if it is not null. Names beginning with "Network." or "NativeNetwork#" skip parsing and
 * are posted with the raw name and bytes. Names that match nothing are logged and otherwise
 * ignored.
 */
package com.aldalin.sixgame.game.playstation;

import android.support.annotation.Keep;

import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import app.log.Logger;

import com.aldalin.sixgame.game.playstation.event.PSGameConfigEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameErrorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetLocalConfigEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetVoicePowerEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGetWithDrawInfoEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGoToHomeTabEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGoToWithDrawPageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameGotoNotificationSettingEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameHideNativeCloseBtnEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameHideNavigationBarEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameIsAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameLogEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameNativeNetworkEvent;
import com.aldalin.sixgame.game.playstation.event.PSGamePauseEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGamePlayEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameReadyEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameResumeEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameSendPacketEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameSetCloseImageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameSetStorageEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameShowVIPPayEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartPlayAdEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStartVibrateEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStopAllPlayEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStopEffectEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameStopSensorEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUpdateRoomIdEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoRequestEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameWillClosedEvent;

import java.io.UnsupportedEncodingException;

@Keep
public class PlayStationBridge {
    /**
     * Log tag shared by every log call in this class, taken from the simple class name.
     */
    protected static String TAG = PlayStationBridge.class.getSimpleName();

    /**
     * 接收相应玩游戏事件
     */
    public static final void notifyApp(String cmd, byte[] param) {
        // Every call is logged, including commands that match no branch below.
        Logger.logVerbose(TAG, "notifyApp cmd=" + cmd);
        // Exact names are compared ignoring case, so "ready" or "READY" also post
        // PSGameReadyEvent. A null cmd fails every equalsIgnoreCase test and both guarded prefix
        // tests, so it is only logged.
        if ("Ready".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameReadyEvent.class, param);
        } else if ("SetCloseImage".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameSetCloseImageEvent.class, param);
        } else if ("WillClose".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameWillClosedEvent.class, param);
        } else if ("PlayEffect".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGamePlayEffectEvent.class, param);
        } else if ("UserInfoRequest".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameUserInfoRequestEvent.class, param);
        } else if ("StopAllEffect".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameStopAllPlayEffectEvent.class, param);
        } else if ("Error".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameErrorEvent.class, param);
        } else if ("GetVoicePower".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetVoicePowerEvent.class, param);
        } else if ("SetLocalStorage".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameSetStorageEvent.class, param);
        } else if ("GetLocalStorage".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetStorageEvent.class, param);
        } else if ("GameConfig".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameConfigEvent.class, param);
        } else if ("GetLocalConfig".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetLocalConfigEvent.class, param);
        } else if ("ActionLog".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameLogEvent.class, param);
        } else if ("HiddenNativeCloseButton".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameHideNativeCloseBtnEvent.class, param);
        } else if ("GetToken".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetTokenEvent.class, param);
        } else if ("StartVibrate".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameStartVibrateEvent.class, param);
        } else if ("GetGeolocation".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetGeoLocationEvent.class, param);
        } else if ("IsAdAvailable".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameIsAdAvailableEvent.class, param);
        } else if ("StartPlayAd".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameStartPlayAdEvent.class, param);
        } else if ("ShowVIPPay".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameShowVIPPayEvent.class, param);
        } else if ("StopEffect".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameStopEffectEvent.class, param);
        } else if ("PauseEffect".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGamePauseEffectEvent.class, param);
        } else if ("ResumeEffect".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameResumeEffectEvent.class, param);
        } else if ("GotoNotificationSetting".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGotoNotificationSettingEvent.class, param);
        } else if ("HideNavigationBar".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameHideNavigationBarEvent.class, param);
        } else if ("GetLocalImagePath".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetLocalImgPathEvent.class, param);
        } else if ("UpdateRoomId".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameUpdateRoomIdEvent.class, param);
        } else if (cmd != null && cmd.startsWith("Network.")) {
            EventBusHelper.post2(new PSGameSendPacketEvent(cmd, param));
        } else if (cmd != null && cmd.startsWith("NativeNetwork#")) {
            EventBusHelper.post2(new PSGameNativeNetworkEvent(cmd, param));
        } else if ("GotoHomeTab".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGoToHomeTabEvent.class, param);
        } else if ("StartMonitorCoreMotion".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameStartSensorEvent.class, param);
        } else if ("StopMonitorCoreMotion".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameStopSensorEvent.class, param);
        } else if ("GetCoreMotion".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetSensorEvent.class, param);
        } else if ("GetWithdrawInfo".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGetWithDrawInfoEvent.class, param);
        } else if ("GotoWithdrawPage".equalsIgnoreCase(cmd)) {
            PlayStationBridge.processByPostEvent(PSGameGoToWithDrawPageEvent.class, param);
        }
    }

    /**
     * 将接收到的字符串转换为对象
     */
    protected static <T> T parseParams(Class<T> clazz, byte[] param) {
        // Returns null when decoding fails, which processByPostEvent treats as a signal to post
        // nothing.
        T params;
        try {
            // The byte payload is read as UTF-8 text. A null payload makes the String constructor
            // throw NullPointerException, which this method does not catch, so it reaches
            // notifyApp's caller.
            String paStr = new String(param, "UTF-8");
            // The whole decoded payload is written to the verbose log.
            Logger.logVerbose(TAG, "paStr=" + paStr);
            // The JSON text is mapped straight onto the requested event class, and whatever
            // JsonUtil.fromJson returns, null included, is passed back unchanged.
            params = JsonUtil.fromJson(paStr, clazz);
            return params;
        } catch (UnsupportedEncodingException e) {
            Logger.logError(TAG, e);
        }

        return null;
    }

    /**
     * 将解析处理到的参数发送出去
     */
    protected static <T> void processByPostEvent(Class<T> clazz, byte[] param) {
        // The parsed object is itself the event: for "Ready", the payload JSON becomes a
        // PSGameReadyEvent instance.
        T event = parseParams(clazz, param);
        // Null results are dropped, so subscribers never receive a null event and a failed parse
        // posts nothing.
        if (event != null) {
           // Uses the same bus helper as the raw network branches, so parsed and raw events travel
           // the same way.
           EventBusHelper.post2(event);
        }
    }
}
