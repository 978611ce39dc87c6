package com.bp.clean.junkclean;

/**
 * Observable base of JunkCleanManager: events go to the registered observers as a name or as a
 * (name, value) pair.
 */
public class BaseJunkManager extends WeakObservable {

    void notifyEvent(String event) {
        notifyObservers(event);
    }

    void notifyValue(Object value) {
        notifyObservers(value);
    }
}
