/*
 * Defines the binder interface a client process uses to reach the main process. Transaction code 1
 * registers a client callback binder, and code 2 delivers a command as two strings.
 * WebViewServerStub decodes these on the main-process side and calls the matching method, while
 * its Proxy encodes them for the caller. asInterface gives the local object in the same process
 * and a Proxy elsewhere, so both ends must share the descriptor and the codes.
 */
package com.aldalin.sixgame.core.webview.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebViewServer extends IInterface{

    void notifyWebViewServer(String cmd, String params) throws RemoteException;

    void setWebViewClientCallback(WebViewClientCallback callback) throws RemoteException;

    public static abstract class WebViewServerStub extends Binder implements WebViewServer {

        public WebViewServerStub() {
            attachInterface(this, "com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
        }

        /**
         * A null binder gives null. A matching local interface is returned directly; any other
         * binder is wrapped in a Proxy.
         */
        public static WebViewServer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
            if (iInterface != null && iInterface instanceof WebViewServer) {
                return (WebViewServer) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 2 is notifyWebViewServer. IBinder.INTERFACE_TRANSACTION is
            // answered with the descriptor. Any other code goes to Binder.
            if (code != 1) {
                if (code == 2) {
                    // Reads cmd then params, the order Proxy.notifyWebViewServer writes them.
                    data.enforceInterface("com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
                    String cmd = data.readString();
                    String params = data.readString();
                    notifyWebViewServer(cmd, params);
                    reply.writeNoException();
                    return true;
                }
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
                return true;
            }
            // Code 1 reads a strong binder and wraps it through
            // WebViewClientCallbackStub.asInterface. That gives a Proxy back into the client
            // process, or null when the client sent a null binder.
            data.enforceInterface("com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
            WebViewClientCallback callback = WebViewClientCallback.WebViewClientCallbackStub.asInterface(data.readStrongBinder());
            this.setWebViewClientCallback(callback);
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements WebViewServer {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public void setWebViewClientCallback(WebViewClientCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
                    // A null callback sends a null binder, which the receiving stub turns back
                    // into a null callback.
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // Code 1 must match the setWebViewClientCallback branch of onTransact.
                    // Swapping it with code 2 would route the call to the wrong method.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyWebViewServer(String cmd, String params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.aldalin.sixgame.core.webview.ipc.IWebViewServer");
                    _data.writeString(cmd);
                    _data.writeString(params);
                    // Synchronous. With DefaultServerDelegate behind the stub, this returns once
                    // the command task is posted, not after it is handled.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
