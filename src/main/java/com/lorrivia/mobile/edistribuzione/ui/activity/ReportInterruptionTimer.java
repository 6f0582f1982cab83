/*
 * Counts down the report interruption, passing the remaining time to the activity every second and
 * showing a reminder snackbar below a threshold; at zero it ends the outage process and opens the
 * expired screen.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.os.CountDownTimer;

import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.ReportInterruptionPresenterImpl;

public final class ReportInterruptionTimer extends CountDownTimer {
	final ReportInterruptionActivity activity;
	final int reminderAlertInMillis;

	public ReportInterruptionTimer(long j, ReportInterruptionActivity reportInterruptionActivity, int i) {
		super(j, 1000L);
		this.activity = reportInterruptionActivity;
		this.reminderAlertInMillis = i;
	}

	@Override
	public void onFinish() {
		((ReportInterruptionPresenterImpl) this.activity.getPresenter()).executeEndOutageProcess(false);
		this.activity.goToTimerExpiredFragment();
	}

	@Override
	public void onTick(long j) {
		this.activity.setTimerMillisUntilFinished(j);
		// Threshold is in ms like j: with 60000, each tick with under one minute left shows the
		// snackbar while getSnackBarShowed is false.
		if (j < this.reminderAlertInMillis && !this.activity.getSnackBarShowed()) {
			this.activity.showSnackBar();
		}
	}
}
