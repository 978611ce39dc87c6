package com.bp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hand-written Binder interface with two no-argument calls.
 */
public interface IRemoteCallback extends IInterface {

  void unbind() throws RemoteException;

  void bindSuccess() throws RemoteException;

  abstract class Stub extends Binder implements IRemoteCallback {

    public Stub() {
      // Registering the descriptor makes queryLocalInterface return this object in-process, so no
      // Parcel round trip is made.
      attachInterface(this, DESCRIPTOR);
    }
    /**
     * The codes must match on both ends. bindSuccess is the first call transaction and unbind the
     * second, so reordering breaks callers in the other process.
     */
    static final int TRANSACTION_unbind = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_bindSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * The descriptor string must be identical in client and service, because enforceInterface
     * checks it on every call.
     */
    private static final String DESCRIPTOR =
        "com.bp.service.IMyAidlInterface";
    public static IRemoteCallback asInterface(
        android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A same-process binder is used directly. Otherwise calls go through a Proxy.
      if (((iin != null) && (iin instanceof IRemoteCallback))) {
        return ((IRemoteCallback) iin);
      }
      return new Proxy(obj);
    }

    @Override
    public boolean onTransact(
        int code,
        android.os.Parcel data,
        android.os.Parcel reply,
        int flags)
        throws RemoteException {
      switch (code) {
        // Answers the framework's descriptor query.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_bindSuccess: {
          // Throws SecurityException if the caller wrote a different interface token.
          data.enforceInterface(DESCRIPTOR);
          this.bindSuccess();
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_unbind: {

          data.enforceInterface(DESCRIPTOR);
          this.unbind();
          reply.writeNoException();
          return true;
        }
        default: {
          // Unknown codes go to Binder, which returns false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    public static IRemoteCallback getDefaultImpl() {
      return Proxy.defaultImpl;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements IRemoteCallback {

      /**
       * Never assigned here. While it stays null, a failed transact falls through to
       * readException.
       */
      public static IRemoteCallback defaultImpl;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      private IBinder mRemote;

      @Override
      public void unbind() throws RemoteException {
        // Both Parcels are recycled in finally, even when transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // transact returns false when the remote did not handle the code. Only then is the
          // default implementation used.
          boolean _status = mRemote.transact(TRANSACTION_unbind, _data, _reply, 0);
          if (!_status && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().unbind();
            return;
          }
          // Rethrows any exception that the remote side wrote into the reply.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void bindSuccess() throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(TRANSACTION_bindSuccess, _data, _reply, 0);
          if (!_status && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().bindSuccess();
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }
    }
  }
}
