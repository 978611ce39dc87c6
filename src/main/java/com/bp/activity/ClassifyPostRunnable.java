package com.bp.activity;

/**
 * Runs after the first layout pass of the classify list: its items take the list's inner width.
 */
class ClassifyPostRunnable implements Runnable {
    final ActClassifyActivity activity;

    ClassifyPostRunnable(ActClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.setItemWidth(activity.recyclerView.getWidth()
                - activity.recyclerView.getPaddingLeft() - activity.recyclerView.getPaddingRight());
        activity.adapter.notifyDataSetChanged();
    }
}
