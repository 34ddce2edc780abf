/*
 * Manages one watchdog runnable on a single-thread executor. It either submits a fresh runnable or
 * cancels a pending stop on one still running.
 */
package com.valravan.anrwatchdogmodule;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnrSupervisor {

	/**
	 * Static, so a value set through any instance applies to every runnable built afterward. It is
	 * read only when start() creates a new one.
	 */
	private static String mLogPath = null;
	private AnrSupervisorRunnable mSupervisor;
	private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public synchronized void setLogPath(String value) {
		mLogPath = value;
	}

	public synchronized void start() {
		if (mSupervisor == null || mSupervisor.isStopped()) {
			// Looper.myLooper() belongs to the calling thread, so start() must be called on the
			// thread to be watched, and that thread needs a Looper.
			mSupervisor = new AnrSupervisorRunnable(Looper.myLooper(), mLogPath);
		}
		synchronized (mSupervisor) {
			if (mSupervisor.isStopped()) {
				mExecutor.execute(mSupervisor);
			} else {
				// A runnable stopped less than about a second ago is still looping. Clearing its
				// stop flag keeps it alive rather than queueing a second one behind it on the
				// single thread.
				mSupervisor.unstopp();
			}
		}
	}

	public synchronized void stop() {
		mSupervisor.stop();
	}
}
