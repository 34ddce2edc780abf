/*
 * Watchdog loop run on the executor thread. Each cycle posts a callback to the watched looper and
 * waits up to 4 s. If the callback has not run, it logs a stall, waits until it does, then logs
 * the recovery. A stop flag set from outside ends the loop after a one-second grace period, and
 * events go to logcat and optionally to a UTC-timestamped file.
 */
package com.valravan.anrwatchdogmodule;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AnrSupervisorRunnable implements Runnable {

	private Handler mHandler;
	/**
	 * Set by stop() and cleared by unstopp(). The loop checks it once per cycle in checkStopped().
	 */
	private boolean mStopped;

	private final SimpleDateFormat mDateFormatter = new SimpleDateFormat("HH:mm:ss.SSS");
	private PrintWriter mLogWriter;
	/**
	 * Starts true so AnrSupervisor.start() treats a new runnable as idle and submits it. run()
	 * clears it on entry and sets it again on exit.
	 */
	private boolean mStopCompleted = true;

	public AnrSupervisorRunnable(Looper looper, String logPath) {
		mHandler = new Handler(looper);
		if (logPath != null) {
			createLogFile(logPath);
		}
	}

	/**
	 * Example: if stop() is followed by unstopp() within one second, the second check sees false
	 * and the loop goes on. Otherwise the thrown exception ends run().
	 */
	private synchronized void checkStopped() throws InterruptedException {
		if (mStopped) {
			Thread.sleep(1000);
			if (mStopped) {
				throw new InterruptedException();
			}
		}
	}

	/**
	 * Any failure is only printed, and mLogWriter then stays null, so writeLog falls back to
	 * logcat alone.
	 */
	private synchronized void createLogFile(String logPath) {
		try {
			String message = "Initiating ANRWatchdog logs at : " + logPath;
			System.out.println(message);
			File file = new File(logPath);
			File parent = file.getParentFile();
			parent.mkdirs();
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Append is false, so each new runnable truncates the existing log file.
			FileWriter writer = new FileWriter(logPath, false);

			mLogWriter = new PrintWriter(writer);
			// Timestamps are formatted in UTC as HH:mm:ss.SSS, for example 14:03:07.250.
			mDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			if (mLogWriter == null) {
				throw new NullPointerException("PrintWriter for log file is null");
			}
		} catch (Exception e) {
			System.out.println("An error occurred while initiating ANRWatchdog log file");
			e.printStackTrace();
		}
	}

	private synchronized void writeLog(String message) {
		Log.d(AnrSupervisor.class.getSimpleName(), message);


		if (mLogWriter == null) {
			return;
		}
		Date date = new Date(System.currentTimeMillis());
		String time = mDateFormatter.format(date);
		mLogWriter.printf("%s: %s\n", time, message);
		// Flushed after every line, so each entry reaches the file at once.
		mLogWriter.flush();
	}

	synchronized boolean isStopped() {
		return mStopCompleted;
	}

	@Override
	public void run() {

		mStopCompleted = false;

		while (!Thread.interrupted()) {
			try {
				AnrSupervisorCallback callback = new AnrSupervisorCallback();
				// The callback's monitor is held before posting. Its synchronized run() therefore
				// blocks until wait() releases the lock, so the notification cannot fire before
				// the wait begins.
				synchronized (callback) {

					mHandler.post(callback);
					// Returns on notifyAll, after 4000 ms, or spuriously. isCalled() tells a real
					// response apart from a timeout.
					callback.wait(4000);

					if (!callback.isCalled()) {
						writeLog("UI Thread failed to respond within 4s");
						// Waits with no timeout until the watched thread runs the callback. Stop
						// requests are not seen while it blocks here.
						callback.wait();
						writeLog("Connection to UI Thread was restored\n");
					}
				}
				checkStopped();
				// Pause between probes, so each cycle takes about one second plus the watched
				// thread's response time.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
		}
		// Marks the loop as finished, so the next start() builds and submits a fresh runnable.
		mStopCompleted = true;
	}

	synchronized void stop() {
		Log.d(AnrSupervisor.class.getSimpleName(), "Stopping...");
		mStopped = true;
	}

	synchronized void unstopp() {
		Log.d(AnrSupervisor.class.getSimpleName(), "Revert stopping...");
		mStopped = false;
	}
}
