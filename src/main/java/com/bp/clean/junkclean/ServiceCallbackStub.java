/*
 * Binder callback for package data removal whose onRemoveCompleted ignores both arguments, so
 * completion reports are received and dropped.
 */
package com.bp.clean.junkclean;

import android.os.RemoteException;

import aidl.pm.observer.PackageDataObserver;

class ServiceCallbackStub extends PackageDataObserver.Stub {
	
	final BackgroundDoSomethingService service;
	
	ServiceCallbackStub(BackgroundDoSomethingService service) {
		this.service = service;
	}
	
	@Override
	public void onRemoveCompleted(String packageName, boolean watchIsInstalled) throws RemoteException {
	}
	
}
