package com.bp.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bp.util.Logger;

/**
 * Mirror of LocalService. It binds to LocalService and requests a restart of it on disconnect or
 * destroy.
 */
public class RemoteService extends BGBaseService {
    RemoteServiceConnection connection;
    @Override public void onCreate() {
        super.onCreate();
        // Created once, so bind and unbind use the same connection object.
        connection = new RemoteServiceConnection();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Throws if the connection was never bound, for example when no "com.bp.service" start
        // occurred.
        unbindService(connection);
        ServiceStarter.startServiceByName(this, LocalService.class.getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Only starts carrying the "com.bp.service" action, as sent by ServiceStarter, trigger the
        // bind.
        if (!"com.bp.service".equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }

        try {
            boolean result = bindService(new Intent(this, LocalService.class), connection, Context.BIND_IMPORTANT);
            Logger.logDebug("bind service result.." + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY leads to redelivery with a null intent, which skips the bind.
        return START_STICKY;
    }

    class RemoteServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Returns null only for a null binder. The call below would then throw and be caught.
            IRemoteCallback binder = IRemoteCallback.Stub.asInterface(service);
            try {
                binder.bindSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {

            // Does nothing on API 26 and above, because startServiceByName starts services only
            // below that level.
            ServiceStarter.startServiceByName(RemoteService.this, LocalService.class.getName());
        }
    }

}
