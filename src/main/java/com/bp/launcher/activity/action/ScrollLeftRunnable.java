/*
 * Each run moves the desktop one page left, or at page 0 adds a new page on the left, then reposts
 * itself one second later until the handler's callbacks are removed.
 */
package com.bp.launcher.activity.action;

class ScrollLeftRunnable implements Runnable {
    final LeftEdgeDragListener owner;

    ScrollLeftRunnable ( LeftEdgeDragListener owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        final int index = owner.home.getDesktop().getCurrentItem();
        if ( index > 0 ) {
            owner.home.getDesktop().setCurrentItem( index - 1 );
        } else if ( index == 0 ) {
            owner.home.getDesktop().addPageLeft( true );
        }
        owner.handler.postDelayed( this, 1000L );
    }
}
