/*
 * Activity base whose subclasses share one static supervisor. It starts the supervisor in onStart
 * and requests a stop in onStop.
 */
package com.valravan.anrwatchdogmodule;

import androidx.appcompat.app.AppCompatActivity;

public class AnrSupervisedActivity extends AppCompatActivity {

	static final AnrSupervisor sSupervisor = new AnrSupervisor();

	@Override
	public void onStart() {
		super.onStart();
		sSupervisor.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		sSupervisor.stop();
	}
}
