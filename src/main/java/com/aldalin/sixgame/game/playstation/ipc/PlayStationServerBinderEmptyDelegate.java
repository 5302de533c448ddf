package com.aldalin.sixgame.game.playstation.ipc;

import android.content.Context;
import android.content.Intent;

import app.log.Logger;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsPlayStartEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.game.event.GameEngineChangeEvent;
import com.aldalin.sixgame.game.event.GameListChangeEvent;
import com.aldalin.sixgame.game.event.GamePushCancelLoadEvent;
import com.aldalin.sixgame.game.event.GamePushDataEvent;
import com.aldalin.sixgame.game.event.GameRoomDissolvedEvent;
import com.aldalin.sixgame.game.playstation.event.NativeNetworkErrorEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetLocalStorageEvent;
import com.aldalin.sixgame.game.playstation.event.OnGetTokenEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameAppPushMsgEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnAdAvailableEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetGeoLocationEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;

public class PlayStationServerBinderEmptyDelegate extends PlayStationServerBinder.Delegate {

    /**
     * Package-private shared instance; the class has no instance fields, so one object serves
     * every caller.
     */
    static final PlayStationServerBinderEmptyDelegate DELEGATE = new PlayStationServerBinderEmptyDelegate();

    /**
     * Log tag for the warnings below; each warning names the method that was reached.
     */
    static final String TAG = "PSSerBinderEmptyDelegate";

    @Override
    public void receivedGamePacket(String gameId, String appUserId, String cmd, byte[] packet) {
        Logger.logWarn(TAG, "receivedGamePacket cmd=" + gameId);
    }

    @Override
    public void receiveNativeNetworkPacket(String cmd, String errorInfo, byte[] packet) {
        Logger.logWarn(TAG, "receiveNativeNetworkPacket cmd=" + cmd);
    }

    @Override
    public void sendGamePacket(String cmd, byte[] packet) {
        Logger.logWarn(TAG, "sendGamePacket cmd=" + cmd);
    }

    @Override
    public void sendNativeNetworkPacket(String cmd, byte[] packet) {
        Logger.logWarn(TAG, "sendNativeNetworkPacket");
    }

    @Override
    public boolean isSendAvailableState() {
        return false;
    }

    @Override
    public void setPlayStationClientCallback(IPlayStationClientCallback playStationClientCallback) {
        Logger.logWarn(TAG, "setPlayStationClientCallback");
    }

    @Override
    public boolean isPlayStationForeground() {
        return false;
    }

    @Override
    public void notifyPlayStationServer(String cmd, String data) {
        Logger.logWarn(TAG, "notifyPlayStationServer cmd=" + cmd);
    }

    @Override
    public boolean needDownloadGame(String appId) {
        return false;
    }

    @Override
    public void clearGameExistVersionInCache(String appId, int recommendVersion) {
        Logger.logWarn(TAG, "clearGameExistVersionInCache");
    }

    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        Logger.logWarn(TAG, "onReceiveBroadcast");
    }

    /**
     * This and every onEvent override below have empty bodies, so any event routed to this
     * delegate is ignored without logging.
     */
    @Override
    public void onEvent(KickOffEvent kickOffEvent) {
    }

    @Override
    public void onEvent(KwaiLinkStateChangeEvent kwaiLinkStateChangeEvent) {
    }

    @Override
    public void onEvent(GameListChangeEvent gameListChangeEvent) {

    }

    @Override
    public void onEvent(GamePushDataEvent gamePushDataEvent) {

    }

    @Override
    public void onEvent(NativeNetworkErrorEvent nativeNetworkErrorEvent) {
    }

    @Override
    public void onEvent(GamePushCancelLoadEvent gamePushCancelLoadEvent) {
    }

    @Override
    public void onEvent(AdsFinishEvent adsFinishEvent) {}

    @Override
    public void onEvent(AdsPlayStartEvent adsPlayStartEvent) {}

    @Override
    public void onEvent(GameEngineChangeEvent event) {}

    @Override
    public void onEvent(GameRoomDissolvedEvent gameRoomDissolvedEvent) {
    }

    @Override
    public void onEvent(PSGameOnAdAvailableEvent playStationGameOnAdAvailableEvent) {

    }

    @Override
    public void onEvent(PSGameAppPushMsgEvent event) {

    }

    @Override
    public void onEvent(PSGameOnGetLocalImgPathEvent event) {

    }

    @Override
    public void onEvent(OnGetLocalStorageEvent event) {

    }

    @Override
    public void onEvent(OnGetTokenEvent event) {

    }

    @Override
    public void onEvent(PSGameOnGetGeoLocationEvent event) {

    }

    @Override
    public void onEvent(PSGameUserInfoResponseEvent event) {

    }
}
