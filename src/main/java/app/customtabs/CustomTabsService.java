/*
 * Acts as the client-side Binder proxy for a remote custom-tabs service. Each Proxy method obtains
 * two Parcels and writes the interface token and its arguments in a fixed order. It then calls
 * transact on the wrapped IBinder with a per-method transaction code, rethrows any remote
 * exception through readException, and decodes the reply int as a boolean where nonzero means
 * true. The Parcels are recycled in finally, so they go back to the pool even when transact or
 * readException throws, and the argument order and codes must match what the remote side reads.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

import java.util.List;

public interface CustomTabsService extends IInterface {
    boolean mayLaunchUrl(ICustomTabsCallback sessionCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;

    boolean newSession(ICustomTabsCallback sessionCallback) throws RemoteException;

    boolean warmup(long value) throws RemoteException;

    public abstract class Stub extends Binder implements CustomTabsService {
        public static final int CODE_BASE = 0;
        public static class Proxy implements CustomTabsService {

            /**
             * Every call is sent through this binder; asBinder returns it so the proxy can itself
             * be passed over Binder.
             */
            public IBinder iBinder;

            @Override
            public IBinder asBinder() {
                return this.iBinder;
            }

            public Proxy(IBinder iBinder) {
                this.iBinder = iBinder;
            }

            @Override
            public boolean newSession(ICustomTabsCallback sessionCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    // The receiving side checks this descriptor before reading any arguments, so
                    // it must match the remote interface exactly.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be an ICustomTabsCallback.Stub, or this cast throws
                    // ClassCastException. Unlike mayLaunchUrl, null is not handled specially here.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) sessionCallback);
                    // Code 3 selects newSession on the remote side; flags 0 make the call
                    // synchronous, so reply is filled when transact returns.
                    this.iBinder.transact(3, data, reply, 0);
                    // Rethrows any exception the remote implementation wrote into the reply,
                    // before the result int is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    // Code 2 selects warmup; the long is the only argument after the token.
                    this.iBinder.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback sessionCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Here result starts true and is cleared only when the reply int is 0, which gives
                // the same mapping as the other methods: 0 gives false, anything else gives true.
                boolean result = true;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(sessionCallback != null ? (ICustomTabsCallback.Stub) sessionCallback : null);
                    if (uri != null) {
                        // A nullable parcelable is written as a presence flag, either 1 followed
                        // by the object or a lone 0, so the reader knows whether to unparcel; the
                        // bundle below uses the same scheme.
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList writes -1 for a null list, otherwise the count followed by
                    // each Bundle.
                    data.writeTypedList(list);
                    // Code 4 selects mayLaunchUrl.
                    this.iBinder.transact(4, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
