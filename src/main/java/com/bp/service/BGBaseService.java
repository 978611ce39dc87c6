package com.bp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the keep-alive pair LocalService / RemoteService: each hands the other an
 * IRemoteCallback binder when it binds.
 */
public abstract class BGBaseService extends Service {
    private final IBinder binder = new RemoteCallbackImpl();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
