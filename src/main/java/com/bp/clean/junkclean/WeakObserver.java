/*
 * Callback for WeakObservable, which passes in itself and the data given to notifyObservers.
 */
package com.bp.clean.junkclean;

public interface WeakObserver {

	public void onChanged(WeakObservable observable, Object data);
}
