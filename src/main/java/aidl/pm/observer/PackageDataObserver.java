package aidl.pm.observer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for the package manager's cache and data removal, in the binder form of the
 * platform's android.content.pm.IPackageDataObserver (one-way call 1: onRemoveCompleted).
 */
public interface PackageDataObserver extends IInterface {

    void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException;

    /**
     * Receiving side: decodes the platform's call and hands it to onRemoveCompleted.
     */
    abstract class Stub extends Binder implements PackageDataObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageDataObserver";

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
                String packageName = data.readString();
                onRemoveCompleted(packageName, data.readInt() != 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
