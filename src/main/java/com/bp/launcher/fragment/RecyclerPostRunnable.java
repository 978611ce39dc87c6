package com.bp.launcher.fragment;

/**
 * Gives the adapter the list's measured width, which sizes each icon row; it must run after
 * layout, or the width is 0.
 */
class RecyclerPostRunnable implements Runnable {
    final IconFragment fragment;

    RecyclerPostRunnable(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setItemWidth(fragment.recyclerView.getWidth());
        fragment.adapter.notifyDataSetChanged();
    }
}
