/*
 * Relays scene-replacement events as app-wide broadcasts with action "load_sence": code 100 when a
 * replacement starts, and code 101 with the result string under "data" when it ends. The
 * no-argument end callback sends nothing.
 */
package com.bp.wallpaper;

import android.content.Intent;

import com.bp.BpApplication;
import com.bp.coc.extra.OnReplaceSenceListener;

public class SceneReplaceBroadcaster implements OnReplaceSenceListener {
    @Override
    public void onReplaceStart() {
        Intent intent = new Intent();
        intent.setAction("load_sence");
        intent.putExtra("code", 100);
        BpApplication.getApplication().sendBroadcast(intent);
    }

    @Override
    public void onReplaceEnd() {

    }

    @Override
    public void onReplaceEnd(String s) {
        Intent intent = new Intent();
        intent.setAction("load_sence");
        intent.putExtra("code", 101);
        intent.putExtra("data", s);
        BpApplication.getApplication().sendBroadcast(intent);
    }
}
