package com.bp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bp.BpApplication;
import com.bp.util.NetworkUtils;

/**
 * Forwards connectivity changes to a single optional listener.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        /**
         * 网络已连接
         */
        void onConnected();

        /**
         * 网络已断开
         */
        void onDisconnected();
    }

    /**
     * Only one listener is held. A later setListener call replaces the earlier one, and null
     * detaches it.
     */
    private NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // Connectivity is checked through the application object, so broadcasts that arrive before
        // it exists are dropped.
        if (BpApplication.getApplication() == null) {
            return;
        }

        // The state is read fresh here and is not taken from the intent. Repeated broadcasts can
        // therefore report the same state twice.
        if (NetworkUtils.isConnected(BpApplication.getApplication())) {
            if (listener != null) {
                listener.onConnected();
            }

        } else {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
