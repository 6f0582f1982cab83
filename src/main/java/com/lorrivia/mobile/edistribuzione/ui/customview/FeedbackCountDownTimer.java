package com.lorrivia.mobile.edistribuzione.ui.customview;

import android.os.CountDownTimer;

/**
 * CountDown Timer used to wait for one second before showing a notification view
 */
public final class FeedbackCountDownTimer extends CountDownTimer {

    final CustomFeedbackView owner;

    public FeedbackCountDownTimer(CustomFeedbackView owner) {
        // The tick interval equals the total duration, so onTick does nothing and showNotification
        // runs once, after about one second.
        super(1000L, 1000L);
        this.owner = owner;
    }




    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.showNotification();
    }
}
