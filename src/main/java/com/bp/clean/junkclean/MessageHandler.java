/*
 * Main-thread dispatcher that turns numeric message codes into manager notifications: some codes
 * send notifyEvent with a fixed key, others send notifyValue with a key paired with msg.arg1,
 * msg.obj or the whole Message, and code 14 shows a short toast instead. Unknown codes are
 * ignored.
 */
package com.bp.clean.junkclean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.widget.Toast;

class MessageHandler extends Handler {
    
    final JunkCleanManager manager;
    
    MessageHandler(JunkCleanManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                // The value here is the Message object itself rather than one of its fields.
                manager.notifyValue(new Pair<String, Object>("pref.download.status.change", msg));
                break;
            case 15:
                manager.notifyEvent("pref.add.new.download");
                break;
            case 17:
                manager.notifyEvent("pref.download.load.completed");
                break;
            case 18:
                manager.notifyEvent("pref.installed.remove.file");
                break;
            case 4:
                // Codes 4, 5 and 8 carry their count in arg1, boxed into the pair as an Integer.
                manager.notifyValue(new Pair<String, Object>("pref.upgrade.num", msg.arg1));
                break;
            case 5:
                manager.notifyValue(new Pair<String, Object>("pref.ignore.num", msg.arg1));
                break;
            case 8:
                manager.notifyValue(new Pair<String, Object>("pref.downloading.count", msg.arg1));
                break;
            case 19:
                manager.notifyValue(new Pair<String, Object>("pref.download.notify.uri", msg.obj));
                break;
            case 9:
                // Codes 9 and 10 cast obj to String, so a sender must put a String there or this
                // line throws ClassCastException.
                manager.notifyValue(new Pair<String, Object>("pref.app.install", (String) msg.obj));
                break;
            case 10:
                manager.notifyValue(new Pair<String, Object>("pref.app.remove", (String) msg.obj));
                break;
            case 20:
                manager.notifyValue(new Pair<String, Object>("pref.show.del.dialog", msg.obj));
                break;
            case 14:
                // Handled on the main looper, so the toast can be shown directly; it uses the
                // manager's application context.
                Toast.makeText(manager.context, "安装包下载地址有误，请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            case 21:
                manager.notifyEvent("pref.varify.md5.end");
                break;
            case 22:
                manager.notifyEvent("update_status_change");
            case 23:
                manager.notifyValue(new Pair<String, Object>("pref.download.file.status.change", msg.obj));
                break;
            default:
                break;
        }
    }
}
