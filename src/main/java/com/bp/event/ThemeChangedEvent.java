package com.bp.event;

/**
 * EventBus event posted after a theme has been applied.
 */
public class ThemeChangedEvent {
}
