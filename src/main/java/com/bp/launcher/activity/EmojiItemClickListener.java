/*
 * Returns a song row's position to whoever started MusicListActivity. The click sets RESULT_OK
 * with a "position" extra and finishes the activity with its transition; LeftPanel reads that
 * extra for request 9856.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EmojiItemClickListener implements View.OnClickListener {

    final MusicListActivity.SongAdapter adapter;
    final int position;

    EmojiItemClickListener(MusicListActivity.SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finishWithTransition();
    }
}
