package aidl.pm.stats;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for the package manager's size query, in the binder form of the platform's
 * android.content.pm.IPackageStatsObserver (one-way call 1: onStatsReady).
 */
public interface StatsObserver extends IInterface {

    void onStatsReady(PackageStats stats, boolean succeeded) throws RemoteException;

    /**
     * Receiving side: decodes the platform's call and hands it to onStatsReady.
     */
    abstract class Stub extends Binder implements StatsObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageStatsObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                PackageStats stats = data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null;
                onStatsReady(stats, data.readInt() != 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
