package app.kwailink.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Callback from the link service to the app (AIDL-style interface). Its Stub is a
 * local binder: the link service runs in the app's process.
 */
public interface SendPacketCallback extends IInterface {

    void onSendSuccess(PacketData packet) throws RemoteException;

    void onFailed(int errorCode, String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements SendPacketCallback {
        private static final String DESCRIPTOR = "app.kwailink.aidl.SendPacketCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
