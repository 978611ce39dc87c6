/*
 * Each run moves the desktop one page right, or on the last page adds a new page on the right,
 * then reposts itself one second later until the handler's callbacks are removed.
 */
package com.bp.launcher.activity.action;

class ScrollRightRunnable implements Runnable {
    final RightEdgeDragListener owner;

    ScrollRightRunnable ( RightEdgeDragListener owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        final int index = owner.home.getDesktop().getCurrentItem();
        // With 3 pages the last index is 2, so index 1 moves to page 2 and index 2 calls
        // addPageRight.
        if ( index < owner.home.getDesktop().getPages().size() - 1 ) {
            owner.home.getDesktop().setCurrentItem( index + 1 );
        } else if ( index == owner.home.getDesktop().getPages().size() - 1 ) {
            owner.home.getDesktop().addPageRight( true );
        }
        owner.handler.postDelayed( this, 1000L );
    }
}
