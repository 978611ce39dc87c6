package com.bp.event;

/**
 * EventBus event asking the wallpaper main screen to close.
 */
public class FinishEvent {
}
