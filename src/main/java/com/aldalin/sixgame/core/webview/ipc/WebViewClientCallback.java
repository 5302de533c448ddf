/*
 * Defines the binder interface the main process uses to push commands into a client process.
 * WebViewClientCallbackStub decodes incoming transactions on the client side, and its Proxy
 * encodes calls on the sending side. Both sides must agree on the descriptor string and on
 * transaction code 1 carrying cmd then params. asInterface returns the local object within one
 * process and a Proxy across processes.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebViewClientCallback extends IInterface {

    void notifyWebViewClient(String cmd, String params) throws RemoteException;

    public static abstract class WebViewClientCallbackStub
            extends Binder implements WebViewClientCallback {
        public WebViewClientCallbackStub() {
            attachInterface(this, "com.aldalin.sixgame.core.webview.ipc.IWebViewClientCallback");
        }

        /**
         * A null binder gives null. queryLocalInterface finds the object only in the process that
         * created the stub, so calls there skip parceling; elsewhere a Proxy forwards calls
         * through transact.
         */
        public static WebViewClientCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.aldalin.sixgame.core.webview.ipc.IWebViewClientCallback");
            if (iInterface != null && iInterface instanceof WebViewClientCallback) {
                return (WebViewClientCallback) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is notifyWebViewClient. IBinder.INTERFACE_TRANSACTION is
            // answered with the descriptor. Any other code goes to Binder.
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.aldalin.sixgame.core.webview.ipc.IWebViewClientCallback");
                return true;
            }
            // enforceInterface throws SecurityException when the token does not match the
            // descriptor. The strings are read in the same order Proxy writes them.
            data.enforceInterface("com.aldalin.sixgame.core.webview.ipc.IWebViewClientCallback");
            String cmd = data.readString();
            String params = data.readString();
            notifyWebViewClient(cmd, params);
            // Writes the no-error header that Proxy's readException expects before it returns.
            reply.writeNoException();
            return true;
        }


        private static class Proxy implements WebViewClientCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyWebViewClient(String cmd, String params) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, even when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.aldalin.sixgame.core.webview.ipc.IWebViewClientCallback");
                    _data.writeString(cmd);
                    _data.writeString(params);
                    // Flag 0 makes the call synchronous, so the caller waits for the remote
                    // onTransact. readException rethrows an exception written by the other side.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
