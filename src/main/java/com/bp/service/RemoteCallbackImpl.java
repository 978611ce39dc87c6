package com.bp.service;

import android.os.RemoteException;

import com.bp.util.Logger;

/**
 * Binder object for the peer services. Both calls only write a log entry.
 */
class RemoteCallbackImpl extends IRemoteCallback.Stub{

    @Override public void unbind() throws RemoteException {
        Logger.logError("unbind");
    }

    @Override public void bindSuccess() throws RemoteException {

        Logger.logError("bind service success");
    }
}
