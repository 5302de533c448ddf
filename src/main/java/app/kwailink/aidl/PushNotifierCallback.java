package app.kwailink.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback from the link service to the app (AIDL-style interface). Its Stub is a
 * local binder: the link service runs in the app's process.
 */
public interface PushNotifierCallback extends IInterface {

    void onNotify(String data) throws RemoteException;

    abstract class Stub extends Binder implements PushNotifierCallback {
        private static final String DESCRIPTOR = "app.kwailink.aidl.PushNotifierCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
