package com.bp.event;

/**
 * EventBus event that carries an activity result on to the fragments of the screen.
 */
public class ActivityResultEvent {
    public int requestCode;
    public int resultCode;
}
