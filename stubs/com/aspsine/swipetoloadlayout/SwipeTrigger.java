// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves.
package com.aspsine.swipetoloadlayout;

/**
 * The stages of a pull that SwipeToLoadLayout reports to its header (and a footer that wants them).
 */
public interface SwipeTrigger {
    /** A pull starts from rest. */
    void onPrepare();

    /** The pulled distance changed; isComplete while sliding back after a finish, automatic when not pulled by hand. */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** The finger lifted past the trigger distance. */
    void onRelease();

    /** The refresh or load finished; the view slides back next. */
    void onComplete();

    /** Back at rest. */
    void onReset();
}
