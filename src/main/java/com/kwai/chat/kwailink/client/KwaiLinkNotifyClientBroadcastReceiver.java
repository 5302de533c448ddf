package com.kwai.chat.kwailink.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.ArrayList;

/**
 * Receives what the link service could not hand over through a bound callback (service created,
 * packets, push texts, link events) and passes it to the client's fallback listeners.
 */
public class KwaiLinkNotifyClientBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.kwai.chat.kwailink.ACTION_LINK_SERVICE_CREATED": {
                ServiceCreatedListener listener = KwaiLinkClient.getServiceCreatedListener();
                if (listener != null) {
                    listener.onServiceCreated();
                }
                break;
            }
            case "com.kwai.chat.kwailink.ACTION_DISPATCH_MSG": {
                ArrayList<PacketData> list = intent.getParcelableArrayListExtra("extra_dispatch_msg_ary");
                if (list != null) {
                    for (PacketReceiveListener listener : KwaiLinkClient.getIPCFallbackPacketReceiveListenerSet()) {
                        listener.onPacketReceived(list);
                    }
                }
                break;
            }
            case "com.kwai.chat.kwailink.ACTION_PUSH_NOTIFIER": {
                String data = intent.getStringExtra("extra_data");
                for (PushNotifierListener listener : KwaiLinkClient.getIPCFallbackPushNotifierListenerSet()) {
                    listener.onPushNotifier(data);
                }
                break;
            }
            case "com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED": {
                int oldState = intent.getIntExtra("extra_old_state", -1);
                int newState = intent.getIntExtra("extra_new_state", -1);
                for (LinkEventListener listener : KwaiLinkClient.getIPCFallbackLinkEventListenerSet()) {
                    listener.onLinkEventConnectStateChanged(oldState, newState);
                }
                break;
            }
            case "com.kwai.chat.kwailink.ACTION_RELOGIN": {
                int code = intent.getIntExtra("extra_code", 0);
                String msg = intent.getStringExtra("extra_msg");
                for (LinkEventListener listener : KwaiLinkClient.getIPCFallbackLinkEventListenerSet()) {
                    listener.onLinkEventRelogin(code, msg);
                }
                break;
            }
            case "com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN":
                for (LinkEventListener listener : KwaiLinkClient.getIPCFallbackLinkEventListenerSet()) {
                    listener.onLinkEventInvalidServiceToken();
                }
                break;
            case "com.kwai.chat.kwailink.ACTION_INVALID_PACKET":
                for (LinkEventListener listener : KwaiLinkClient.getIPCFallbackLinkEventListenerSet()) {
                    listener.onLinkEventInvalidPacket();
                }
                break;
            case "com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN":
                for (LinkEventListener listener : KwaiLinkClient.getIPCFallbackLinkEventListenerSet()) {
                    listener.onLinkEventGetServiceToken();
                }
                break;
            case "com.kwai.chat.kwailink.ACTION_IGNORE_ACTION_DUE_TO_LOGOFF":
                for (LinkEventListener listener : KwaiLinkClient.getIPCFallbackLinkEventListenerSet()) {
                    listener.onLinkEventIgnoreActionDueToLogoff();
                }
                break;
            default:
                break;
        }
    }
}
