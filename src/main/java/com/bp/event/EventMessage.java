package com.bp.event;

/**
 * EventBus event with a payload; the feedback form posts its FeedBackInfo in it.
 */
public class EventMessage {
    public Object data;

    public EventMessage(Object data) {
        this.data = data;
    }
}
