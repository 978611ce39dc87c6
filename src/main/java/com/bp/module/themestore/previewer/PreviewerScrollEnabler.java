/*
 * A Runnable that switches scrolling back on for the ShopPageDetailPreviewer it holds.
 */
package com.bp.module.themestore.previewer;

class PreviewerScrollEnabler implements Runnable {

    final ShopPageDetailPreviewer previewer;

    PreviewerScrollEnabler(ShopPageDetailPreviewer previewer) {
        this.previewer = previewer;
    }

    @Override
    public void run() {
        previewer.setEnableScrolling(true);
    }
}
