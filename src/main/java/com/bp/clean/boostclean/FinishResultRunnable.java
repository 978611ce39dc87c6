/*
 * Returns a zero size to the caller and closes the boost screen.
 */
package com.bp.clean.boostclean;

import android.content.Intent;

class FinishResultRunnable implements Runnable {
    final CleanDoneRunnable task;

    FinishResultRunnable(CleanDoneRunnable cleanDoneRunnable) {
        task = cleanDoneRunnable;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // 0L is returned, not cleanSize, so the caller is told that nothing was freed.
        intent.putExtra("cleansize", 0L);
        task.activity.setResult(-1, intent);
        task.activity.finishClean();
    }
}
