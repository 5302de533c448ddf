/*
 * Defines the Binder contract a server process uses to push game packets, trans game packets and
 * notifications back to a client. A client subclasses Stub to handle the three callbacks, and the
 * server reaches it either directly or through Proxy, which packs each call into a Parcel tagged
 * with a numeric code. Stub.onTransact unpacks that Parcel and calls the matching abstract method.
 * Proxy's write order and Stub's read order must stay identical for each code, or arguments land
 * in the wrong parameters.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayStationClientCallback extends IInterface {

    /**
     * The byte array may be null: Parcel writes a null array as a length of -1, and
     * createByteArray on the receiving side returns null again.
     */
    void onGamePacket(java.lang.String cmd, java.lang.String gameId, java.lang.String roomId, byte[] params) throws RemoteException;

    void onTransGamePacket(java.lang.String cmd, java.lang.String reqSeq, byte[] data) throws RemoteException;

    void onNotify(java.lang.String cmd, java.lang.String params) throws RemoteException;

    /**
     * Extended by the receiving side to supply the three callback bodies; the constructor's
     * attachInterface lets asInterface hand back this same object to callers in its own process.
     */
    public static abstract class Stub extends Binder implements IPlayStationClientCallback {
        private static final String DESCRIPTOR = "com.aldalin.sixgame.game.playstation.ipc.IPlayStationClientCallback";

        /**
         * Used when the callback lives in another process; every call passes flags 0, so it is
         * synchronous and the caller blocks until the remote method returns.
         */
        private static class Proxy implements IPlayStationClientCallback {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder iBinder) {
                this.remote = iBinder;
            }

            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public void onGamePacket(java.lang.String cmd, java.lang.String gameId, java.lang.String roomId, byte[] params) throws RemoteException {
                // Both Parcels come from a shared pool and are recycled in the finally block even
                // when transact or readException throws, so none leak.
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to come first because Stub checks it with enforceInterface
                    // before reading any argument.
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(cmd);
                    request.writeString(gameId);
                    request.writeString(roomId);
                    request.writeByteArray(params);
                    this.remote.transact(1, request, reply, 0);
                    // Rethrows any exception that the remote side recorded in the reply instead of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void onNotify(java.lang.String cmd, java.lang.String params) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(cmd);
                    request.writeString(params);
                    // Code 2 is onNotify even though it is declared after onTransGamePacket; the
                    // codes, not the declaration order, must match the cases in onTransact.
                    this.remote.transact(2, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void onTransGamePacket(String cmd, String reqSeq, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeString(cmd);
                    request.writeString(reqSeq);
                    request.writeByteArray(data);
                    // Code 3 must match the case that reads two strings and then a byte array.
                    this.remote.transact(3, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder is local, queryLocalInterface finds the
         * Stub attached in its constructor, and it is returned without any parceling; otherwise
         * the binder is wrapped in a new Proxy.
         */
        public static IPlayStationClientCallback asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IPlayStationClientCallback)) ? new Proxy(iBinder) : (IPlayStationClientCallback) localInterface;
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order Proxy wrote them and then writes the
         * no-exception header that Proxy's readException expects.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    onGamePacket(data.readString(), data.readString(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onNotify(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    onTransGamePacket(data.readString(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                // The standard Binder interface-query code (IBinder.INTERFACE_TRANSACTION); it
                // replies with the descriptor without checking a token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code is passed to Binder, which handles its own system
                    // transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
