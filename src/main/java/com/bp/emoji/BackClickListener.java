/*
 * Back-button handler that hands the click to the detail activity's handleBack.
 */
package com.bp.emoji;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final EmojiDetailActivity myActivity;

    BackClickListener(EmojiDetailActivity myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        myActivity.handleBack();
    }
}
