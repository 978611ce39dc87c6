package com.bp.clean.boostclean.task;

import android.content.Context;

/**
 * Runnable that hands a Context to the boost clean task.
 * */
class ContextTask implements Runnable {
    final BoostCleanTask owner;
    final Context context;

    /**
     * Captures the owning task and a Context so process can later run on whatever thread executes
     * this Runnable.
     */
    ContextTask(BoostCleanTask owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override public void run() {
        owner.process(context);
    }
}
