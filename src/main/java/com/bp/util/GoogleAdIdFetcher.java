/*
 * Reads the Google advertising ID and the limit-ad-tracking flag by binding straight to the Play
 * services identifier service and exchanging raw Binder transactions with it. fetchAdInfo binds
 * and blocks until OneShotServiceConnection hands over the binder. It then wraps the binder in
 * AdIdInterface for the two calls and unbinds in a finally block. Service-connection callbacks
 * arrive on the main thread, so calling this from the main thread would block forever.
 */
package com.bp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class GoogleAdIdFetcher {
    public static AdInfo fetchAdInfo(final Context context) throws Exception {
        // Throws NameNotFoundException when the Play Store package is not installed, which ends
        // the call before any bind.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        final OneShotServiceConnection connection = new OneShotServiceConnection();
        final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // A false result means nothing was bound, so nothing needs unbinding and an IOException is
        // thrown instead.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // takeBinder waits with no timeout, so if the service never connects this call
                // never returns.
                final AdIdInterface adInterface = new AdIdInterface(connection.takeBinder());
                // The true passed here is only written into the request; the flag returned comes
                // from the service's reply.
                return new AdInfo(adInterface.getId(), adInterface.isLimitAdTracking(true));
            } finally {
                context.unbindService(connection);
            }
        } else {
            throw new IOException("Google Play connection failed");
        }
    }

    /**
     * Immutable pair holding the advertising ID and the limit-ad-tracking flag.
     */
    public static final class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdInfo(final String advertisingId, final boolean isLimitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = isLimitAdTrackingEnabled;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }
    }

    /**
     * Turns the asynchronous bind callback into a blocking handoff through a one-slot queue.
     * takeBinder may be called only once per instance; a second call throws IllegalStateException.
     */
    private static final class OneShotServiceConnection implements ServiceConnection {
        boolean connected = false;
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        public IBinder takeBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            } else {
                connected = true;
                return binderQueue.take();
            }
        }

        /**
         * put blocks only if a binder is already waiting in the single slot.
         */
        public void onServiceConnected(final ComponentName componentName, final IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException ignored) {
                // This is acceptable.
            }
        }

        public void onServiceDisconnected(final ComponentName componentName) {
        }
    }

    /**
     * Hand-written client for the identifier service. Each call writes the interface token and
     * sends a transaction code (1 for the ID, 2 for the flag). It then rethrows any remote failure
     * carried in the reply and reads a single value.
     */
    private static final class AdIdInterface implements IInterface {

        private final IBinder binder;

        public AdIdInterface(final IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            return binder;
        }

        public boolean isLimitAdTracking(final boolean limitAdTracking) throws RemoteException {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(limitAdTracking ? 1 : 0);
                binder.transact(2, data, reply, 0);
                // readException must run before the payload is read. It consumes the reply's
                // status header and throws if the service reported an error.
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                // Both parcels return to the pool on every path, including when a RemoteException
                // is thrown.
                reply.recycle();
                data.recycle();
            }
        }

        public String getId() throws RemoteException {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
