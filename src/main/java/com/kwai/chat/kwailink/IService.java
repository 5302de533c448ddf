package com.kwai.chat.kwailink;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.kwailink.aidl.LinkEventCallback;
import app.kwailink.aidl.PacketReceiveCallback;
import app.kwailink.aidl.PushNotifierCallback;
import app.kwailink.aidl.SendPacketCallback;

import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;

import java.util.List;

/**
 * The link service's interface to its clients (AIDL-style). The Stub is a local binder:
 * asInterface hands back the service object itself, which works while the service runs in the
 * client's process.
 */
public interface IService extends IInterface {

    void init(String userId, String serviceToken, String securityKey) throws RemoteException;

    void logoff() throws RemoteException;

    void resetKwaiLink() throws RemoteException;

    void forceReconnet() throws RemoteException;

    int getKwaiLinkConnectState() throws RemoteException;

    String getMasterSessionServerAddress() throws RemoteException;

    long getNtpSynchronizedTime() throws RemoteException;

    void dumpLinkHeap(String infoDumped) throws RemoteException;

    boolean hasServiceTokeAndSessionKey() throws RemoteException;

    void send(PacketData packet, int timeoutMs, int expirationMs, SendPacketCallback callback,
              boolean cacheOnNoConnection) throws RemoteException;

    void cancelSend(PacketData packet) throws RemoteException;

    void setCheckFakeConnection(boolean enable, int intervalAfterSendPacketInSec) throws RemoteException;

    void setPushTokenList(List<PushTokenInfo> tokenList) throws RemoteException;

    void setPacketReceiveCallBack(PacketReceiveCallback callback) throws RemoteException;

    void setPushNotifierCallBack(PushNotifierCallback callback) throws RemoteException;

    void setLinkEventCallBack(LinkEventCallback callback) throws RemoteException;

    void setCountryCode(String countryCode, KwaiLinkDefaultServerInfo defaultServerInfo) throws RemoteException;

    void setClientAppInfo(ClientAppInfo clientAppInfo) throws RemoteException;

    void setBackground(boolean isBackground) throws RemoteException;

    abstract class Stub extends Binder implements IService {
        private static final String DESCRIPTOR = "com.kwai.chat.kwailink.IService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IService ? (IService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
