/*
 * Posted to the watched thread. When it runs it sets a flag and wakes any thread waiting on its
 * monitor.
 */
package com.valravan.anrwatchdogmodule;

public class AnrSupervisorCallback implements Runnable {

	private boolean mCalled;

	synchronized boolean isCalled() {
		return mCalled;
	}

	@Override
	public synchronized void run() {
		mCalled = true;
		notifyAll();
	}
}
