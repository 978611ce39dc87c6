/*
 * Moves the wallpaper scroll view 2 pixels per run and reverses direction when the view stops
 * moving at either end. It reads and writes direction state stored on the wallpaper previewer.
 */
package com.bp.module.themestore.previewer;

class WallpaperScrollRunnable implements Runnable {

    final WallpaperScrollTimerTask timerTask;

    WallpaperScrollRunnable(WallpaperScrollTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if(timerTask.wallpaper.scrollView != null) {
            timerTask.wallpaper.scrollStep = timerTask.wallpaper.scrollView.getScrollX();
            if (timerTask.wallpaper.touchLocked) {
                // When touchLocked is true the view moves right, and when it is false the view
                // moves left.
                timerTask.wallpaper.scrollView.scrollBy(2, 0);
            } else {
                timerTask.wallpaper.scrollView.scrollBy(-2, 0);
            }
            // An unchanged scrollX means an end was reached. For example, scrollBy(-2) at scrollX
            // 0 stays at 0, which flips the direction to rightward.
            if (timerTask.wallpaper.scrollStep == timerTask.wallpaper.scrollView.getScrollX()) {
                timerTask.wallpaper.touchLocked = !timerTask.wallpaper.touchLocked;
            }
            timerTask.wallpaper.scrollStep = timerTask.wallpaper.scrollView.getScrollX();
        }
    }
}
