/*
 * Sizes icon items to the icon recycler's full width with half that as height, storing the half in
 * emojiWidth. For example, 360 px gives 180. The fragment's icons then go to the adapter.
 */
package com.bp.launcher.fragment;

class SideLayoutRunnable implements Runnable {

    final NotifyFragmentNew fragment;

    SideLayoutRunnable(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int width = fragment.iconsRecycler.getWidth();
        fragment.emojiWidth = (int) (width * 0.5f);
        fragment.iconAdapter.setItemSize(width, fragment.emojiWidth);
        fragment.iconAdapter.setItems(fragment.icons);
    }
}
