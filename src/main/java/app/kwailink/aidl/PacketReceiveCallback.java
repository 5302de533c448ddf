package app.kwailink.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;

/**
 * Callback from the link service to the app (AIDL-style interface). Its Stub is a
 * local binder: the link service runs in the app's process.
 */
public interface PacketReceiveCallback extends IInterface {

    void onPacketsReceived(List<PacketData> packets) throws RemoteException;

    abstract class Stub extends Binder implements PacketReceiveCallback {
        private static final String DESCRIPTOR = "app.kwailink.aidl.PacketReceiveCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
