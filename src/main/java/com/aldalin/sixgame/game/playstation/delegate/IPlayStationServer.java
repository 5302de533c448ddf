/*
 * Defines the Binder contract a client uses to drive a play station server: registering a
 * callback, sending notifications, packets and trans packets, querying hasGame and isReady, and
 * setting integer values. The server subclasses Stub, and clients reach it through asInterface,
 * which gives either the local Stub or a Proxy that marshals each call into a Parcel under codes 1
 * to 7. Stub.onTransact reverses that marshalling and, for the two queries, writes the boolean
 * answer back into the reply. Argument order and code numbers must match on both sides.
 * registerCallback is what lets the server call IPlayStationClientCallback methods back into the
 * client.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayStationServer extends IInterface {

    boolean hasGame(java.lang.String gameId) throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * The callback crosses the process boundary as a binder object, so the server can call back
     * into the client later.
     */
    void registerCallback(IPlayStationClientCallback callback) throws RemoteException;

    void sendNotify(java.lang.String cmd, java.lang.String params) throws RemoteException;

    void sendPacket(java.lang.String cmd, byte[] data) throws RemoteException;

    void sendTransPacket(String cmd, byte[] data) throws RemoteException;

    void setIntValue(java.lang.String key, int value) throws RemoteException;

    public static abstract class Stub extends Binder implements IPlayStationServer {
        private static final String DESCRIPTOR = "com.aldalin.sixgame.game.playstation.ipc.IPlayStationServer";

        /**
         * Proxy for a server in another process; every method blocks until the remote transaction
         * finishes because flags are 0.
         */
        private static class Proxy implements IPlayStationServer {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder iBinder) {
                this.remote = iBinder;
            }

            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public void registerCallback(IPlayStationClientCallback callback) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null callback is allowed and is sent as a null binder; on the server side
                    // asInterface then turns it back into null.
                    android.os.IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    request.writeStrongBinder(binder);
                    // Code 1 pairs with the case that reads a strong binder and wraps it with
                    // IPlayStationClientCallback.Stub.asInterface.
                    this.remote.transact(1, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void sendNotify(java.lang.String cmd, java.lang.String params) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(cmd);
                    request.writeString(params);
                    this.remote.transact(2, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void sendPacket(java.lang.String cmd, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(cmd);
                    request.writeByteArray(data);
                    this.remote.transact(3, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            /**
             * Booleans travel as ints after the exception header, so readException has to run
             * before readInt. For example, a server answering true writes the no-exception header
             * and then 1; this proxy reads 1, which is nonzero, and returns true.
             */
            public boolean hasGame(java.lang.String gameId) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false only on a path that returns normally with a zero int; if
                // readException throws, the exception propagates and the finally block still
                // recycles both Parcels.
                boolean result = false;
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(gameId);
                    this.remote.transact(4, request, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            /**
             * Sends only the interface token because the call takes no arguments, and decodes the
             * reply the same way as hasGame.
             */
            public boolean isReady() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(5, request, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void setIntValue(java.lang.String key, int value) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The key string is written before the int, matching case 6, which calls
                    // readString and then readInt.
                    request.writeString(key);
                    request.writeInt(value);
                    this.remote.transact(6, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            /**
             * Code 7 pairs with the last case in onTransact; it has the same layout as sendPacket
             * but a different code, so the server can route it to sendTransPacket.
             */
            public void sendTransPacket(String cmd, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(cmd);
                    request.writeByteArray(data);
                    this.remote.transact(7, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }

        /**
         * attachInterface records the descriptor so that asInterface, called in the same process,
         * returns this object instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when the binder lives in this process,
         * and otherwise a Proxy around the binder.
         */
        public static IPlayStationServer asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IPlayStationServer)) ? new Proxy(iBinder) : (IPlayStationServer) localInterface;
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in the order Proxy wrote them,
         * calls the subclass method and reports success with writeNoException.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming binder is converted back into a callback interface, which is a
                    // Proxy when the client is in another process.
                    registerCallback(IPlayStationClientCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    sendNotify(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    sendPacket(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    boolean hasGame = hasGame(data.readString());
                    reply.writeNoException();
                    // The answer goes after the no-exception header, because Proxy reads the
                    // header first and the int second; true becomes 1 and false becomes 0.
                    reply.writeInt(hasGame ? 1 : 0);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isReady = isReady();
                    reply.writeNoException();
                    reply.writeInt(isReady ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    setIntValue(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    sendTransPacket(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                // Standard Binder interface-query code; it returns the descriptor without checking
                // a token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
