/*
 * Starts the activity described by holder.item's intent, using the context of holder.owner.view.
 */
package com.welrovan.widget;

class StartShareRunnable implements Runnable {
    final ShareHolder holder;

    StartShareRunnable(ShareHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.view.getContext().startActivity(holder.item.getIntent());
    }
}
