/*
 * Dismisses a dialog four seconds after the timer starts, then notifies an optional finish
 * listener; ticks do nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.util;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.lorrivia.mobile.edistribuzione.presenter.home.HomeFinishListener;

public final class DismissCountDownTimer extends CountDownTimer {

    final Dialog dialog;
    final TimerFinishListener timerListener;

    public DismissCountDownTimer(Dialog dialog, TimerFinishListener timerListener) {
        // Runs 4000 ms in all with 1000 ms ticks, counting only once start() is called.
        super(4000, 1000);
        this.dialog = dialog;
        this.timerListener = timerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        // A non-null listener must be a HomeFinishListener, because it is cast before onFinish is
        // called.
        if (timerListener != null)
            ((HomeFinishListener) timerListener).onFinish();
    }
}
