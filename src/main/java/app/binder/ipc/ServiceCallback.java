/*
 * Carries one call, onCallback with a result code and an optional Bundle, across a Binder. A
 * sender's Proxy writes the interface token, the code, a 0/1 presence flag and then the bundle,
 * and sends them one-way. The Stub's onTransact checks the token, reads the fields back in that
 * order and calls its own onCallback. asInterface gives the Stub itself when the binder is local,
 * so the call then needs no parcel.
 */
package app.binder.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which a service hands a result code and a result bundle back to the
 * ServiceBinder that was parcelled to it. Stub is the receiving side; asInterface gives a proxy
 * when the binder lives in another process.
 */
public interface ServiceCallback extends IInterface {

    void onCallback(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements ServiceCallback {
        private static final String DESCRIPTOR = "app.binder.ipc.ServiceCallback";
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers the descriptor so that queryLocalInterface in asInterface finds this
            // object within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceCallback) {
                return (ServiceCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onCallback) {
                data.enforceInterface(DESCRIPTOR);
                int resultCode = data.readInt();
                // Read in the Proxy's write order: a zero flag stands for a null bundle, and any
                // other value means a Bundle follows.
                Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onCallback(resultCode, resultData);
                return true;
            }
            // Other codes, such as the interface query, get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCallback(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way: transact returns without waiting for the receiver, so no reply
                    // parcel is passed.
                    remote.transact(TRANSACTION_onCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the parcel always goes back to the pool.
                    data.recycle();
                }
            }
        }
    }
}
