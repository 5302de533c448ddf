/*
 * Receives push SDK callbacks and forwards them to listeners held by the ComponentHub singleton,
 * always passing an empty first argument. Notification arrival, notification clicks and
 * pass-through messages send the message content to the action listener's recordAction,
 * recordError and recordCancel. Command results go to the stat listener. Each callback does
 * nothing when the message or the listener it needs is null.
 */
package com.kwai.chat.components.mypush.mi;

import android.content.Context;

import app.event.ComponentHub;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (message != null) {
            if (ComponentHub.getInstance().getActionListener() != null) {
                String content = message.getContent();
                // 收到通知栏消息，参考PushSDK文档
                ComponentHub.getInstance().getActionListener().recordAction("", content);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (message != null) {
            if (ComponentHub.getInstance().getActionListener() != null) {
                String content = message.getContent();
                // 点击通知栏消息，参考PushSDK文档
                ComponentHub.getInstance().getActionListener().recordError("", content);
            }
        }
    }

    /**
     * 透传
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (message != null) {
            if (ComponentHub.getInstance().getActionListener() != null) {
                String content = message.getContent();
                // 收到透传消息，参考PushSDK文档
                ComponentHub.getInstance().getActionListener().recordCancel("", content);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (message != null) {
            if (ComponentHub.getInstance().getStatListener() != null) {
                String command = message.getCommand();
                List<String> arguments = message.getCommandArguments();
                // The first command argument, or null when there are no arguments.
                String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
                // Each known command goes to a different stat method along with a success flag,
                // true only for result code 0, and the raw code. Register also reports the first
                // argument as the registration id through recordEvent. Unrecognised commands are
                // ignored.
                if ("register".equals(command)) {
                    boolean isSuc = message.getResultCode() == 0;
                    ComponentHub.getInstance().getStatListener().recordStart("", isSuc, message.getResultCode());
                    // 接收regId
                    String regId = cmdArg1;
                    ComponentHub.getInstance().getStatListener().recordEvent("", regId);
                } else if ("unregister".equals(command)) {
                    boolean isSuc = message.getResultCode() == 0;
                    ComponentHub.getInstance().getStatListener().recordSuccess("", isSuc, message.getResultCode());
                } else if ("subscribe-topic".equals(command)) {
                    boolean isSuc = message.getResultCode() == 0;
                    ComponentHub.getInstance().getStatListener().recordFailure("", isSuc, message.getResultCode());
                } else if ("unsubscibe-topic".equals(command)) {
                    boolean isSuc = message.getResultCode() == 0;
                    ComponentHub.getInstance().getStatListener().recordTimedEvent("", isSuc, message.getResultCode());
                }
            }
        }
    }
}
