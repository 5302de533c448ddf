/*
 * Implements each method shown without side effects beyond logging. isReady and hasGame report
 * false; the broadcast, packet, notify, callback and value methods write a warning under one tag
 * and discard their arguments; the event handlers have empty bodies. One shared instance is kept
 * in a package-private field, so code in the package can reuse it instead of creating new ones.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.content.Context;
import android.content.Intent;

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

import app.log.Logger;

public class EmptyPlayStationDelegate extends PlayStationServerBinder.ServerHandler {
    /**
     * Created eagerly when the class loads; package-private, so only code in this package can
     * reach it.
     */
    static final EmptyPlayStationDelegate instance = new EmptyPlayStationDelegate();

    @Override
    public boolean isReady() {
        // Reports not ready on every call; no state is kept that could change the answer.
        return false;
    }

    @Override
    public void onBroadcast(Context context, Intent intent) {
        // The broadcast is dropped; context and intent are never read, only the fixed message is
        // logged.
        Logger.logWarn("PSSerBinderEmptyDelegate", "onReceiveBroadcast");
    }

    @Override
    public void sendTransPacket(String gameId, byte[] packet) {
        // The packet bytes are neither sent nor kept; gameId is ignored as well.
        Logger.logWarn("PSSerBinderEmptyDelegate", "sendNativeNetworkPacket");
    }

    @Override
    public void sendNotify(String cmd, String data) {
        // Only the command reaches the log; data is discarded.
        Logger.logWarn("PSSerBinderEmptyDelegate", "notifyPlayStationServer cmd=" + cmd);
    }

    @Override
    public void onGamePacket(String cmd, String gameId, String topic, byte[] message) {
        Logger.logWarn("PSSerBinderEmptyDelegate", "receivedGamePacket cmd=" + cmd);
    }

    @Override
    public void onNativeNetworkPacket(String cmd, String transpond, byte[] dataBytes) {
        Logger.logWarn("PSSerBinderEmptyDelegate", "receiveNativeNetworkPacket cmd=" + cmd);
    }

    @Override
    public void registerCallback(IPlayStationClientCallback callback) {
        // The callback is not stored, so nothing is ever invoked on it later.
        Logger.logWarn("PSSerBinderEmptyDelegate", "setPlayStationClientCallback");
    }

    @Override
    public void sendPacket(String cmd, byte[] message) {
        Logger.logWarn("PSSerBinderEmptyDelegate", "sendGamePacket cmd=" + cmd);
    }

    @Override
    public void setIntValue(String key, int value) {
        // Key and value are both ignored; only the fixed message is logged.
        Logger.logWarn("PSSerBinderEmptyDelegate", "clearGameExistVersionInCache");
    }

    @Override
    public boolean hasGame(String gameId) {
        // Reports no game for any id, including null.
        return false;
    }

    /**
     * From here to the end every event handler has an empty body, so delivered events leave this
     * instance unchanged.
     */
    @Override
    public void onEvent(KickOffEvent event) {
    }

    @Override
    public void onAdsFinish(AdsFinishEvent event) {

    }

    @Override
    public void onAdsPlayStart(AdsPlayStartEvent event) {

    }

    @Override
    public void onKwaiLinkStateChange(KwaiLinkStateChangeEvent event) {
    }

    @Override
    public void onGameEngineChange(GameEngineChangeEvent event) {

    }

    @Override
    public void onGameListChange(GameListChangeEvent event) {

    }

    @Override
    public void onGamePushCancelLoad(GamePushCancelLoadEvent event) {

    }

    @Override
    public void onGamePushData(GamePushDataEvent event) {

    }

    @Override
    public void onGameRoomDissolved(GameRoomDissolvedEvent event) {

    }

    @Override
    public void onNativeNetworkError(NativeNetworkErrorEvent event) {

    }

    @Override
    public void onGetLocalStorage(OnGetLocalStorageEvent event) {

    }

    @Override
    public void onGetToken(OnGetTokenEvent event) {

    }

    @Override
    public void onAppPushMsg(PSGameAppPushMsgEvent event) {

    }

    @Override
    public void onAdAvailable(PSGameOnAdAvailableEvent event) {

    }

    @Override
    public void onGetGeoLocation(PSGameOnGetGeoLocationEvent event) {

    }

    @Override
    public void onGetLocalImgPath(PSGameOnGetLocalImgPathEvent event) {

    }

    @Override
    public void onUserInfoResponse(PSGameUserInfoResponseEvent event) {

    }
}
