/*
 * Observable that holds its observers through weak references, so a listed observer can still be
 * collected. Notifying calls each observer that is still alive and drops references that have been
 * cleared.
 */
package com.bp.clean.junkclean;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class WeakObservable {
	
	LinkedList<WeakReference<WeakObserver>> observers=new LinkedList<WeakReference<WeakObserver>>();
	
	private static final String TAG = "w";
	private boolean notifying = false;
	
	public void notifyObservers(Object data) {
		// Notifications are serialized on this object, and observers run while its lock is held.
		synchronized (this) {
			notifying=true;
			Iterator<WeakReference<WeakObserver>> iterator=observers.iterator();
			while(iterator.hasNext()) {
				WeakReference<WeakObserver> observerWeakReference=iterator.next();
				WeakObserver observer=observerWeakReference.get();
				if(observer==null) 
				{
					Log.i(TAG, "remove because of GC");
					// Removing through the iterator drops the cleared entry without breaking the
					// ongoing iteration.
					iterator.remove();
					continue;
				}
				observer.onChanged(this, data);
			}
			notifying=false;
		}
	}

}
