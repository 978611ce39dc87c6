/*
 * Sizes emoji list items from the emoji RecyclerView's measured width, with height half the width:
 * a 720-pixel-wide list gives items 720 by 360, and 360 is kept in emojiListHeight. Before layout
 * getWidth returns 0, which would give zero-sized items.
 */
package com.bp.launcher.fragment;

class NotifyLayoutRunnable implements Runnable {
    final NotifyFragmentNew notifyFragment;

    NotifyLayoutRunnable(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void run() {
        int imageSize = notifyFragment.emojiRecycler.getWidth();
        notifyFragment.emojiListHeight = (int) (imageSize * 0.5f);
        notifyFragment.emojiAdapter.setItemSize(imageSize, notifyFragment.emojiListHeight);
    }

}
