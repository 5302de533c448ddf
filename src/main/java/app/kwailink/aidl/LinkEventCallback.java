package app.kwailink.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback from the link service to the app (AIDL-style interface). Its Stub is a
 * local binder: the link service runs in the app's process.
 */
public interface LinkEventCallback extends IInterface {

    void onLinkConnStateChanged(int oldState, int newState) throws RemoteException;

    void onLinkInvalidServiceToken() throws RemoteException;

    void onLinkRelogin(int code, String reason) throws RemoteException;

    void onLinkInvalidPacket() throws RemoteException;

    void onLinkGetServiceToken() throws RemoteException;

    void onLinkIgnoreActDueToLogoff() throws RemoteException;

    abstract class Stub extends Binder implements LinkEventCallback {
        private static final String DESCRIPTOR = "app.kwailink.aidl.LinkEventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
