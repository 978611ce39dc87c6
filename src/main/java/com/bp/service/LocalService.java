package com.bp.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bp.util.Logger;

/**
 * Paired with RemoteService. Each binds to the other and asks ServiceStarter to restart it when
 * the other disconnects or is destroyed.
 */
public class LocalService extends BGBaseService {
    LocalServiceConnection connection;
    @Override
    public void onCreate() {
        super.onCreate();

        // Created here rather than in onStartCommand, so the same connection object is used for
        // both bind and unbind.
        connection = new LocalServiceConnection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException if this connection was never bound, for
        // example when no "com.bp.service" start happened.
        unbindService(connection);
        ServiceStarter.startServiceByName(this, RemoteService.class.getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null or foreign-action intents skip binding and use the default return value of the base
        // class.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if (!"com.bp.service".equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }

        try {
            // BIND_IMPORTANT raises the priority of the bound service to that of this client.
            boolean result = bindService(new Intent(this, RemoteService.class), connection, Context.BIND_IMPORTANT);
            Logger.logDebug("bind service result.." + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null intent.
        return Service.START_STICKY;
    }

    class LocalServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The binder of the other service may be local or cross-process. asInterface returns a
            // proxy in the latter case.
            IRemoteCallback binder = IRemoteCallback.Stub.asInterface(service);
            try {
                binder.bindSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Asks for a restart of the peer. On API 26 and above, ServiceStarter does nothing.
            ServiceStarter.startServiceByName(LocalService.this, RemoteService.class.getName());
        }
    }

}
