/*
 * Waits the given milliseconds, ignoring its one-second ticks, then marks the feedback view as
 * auto-opened, records today for its action and opens the popup.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview

import android.os.CountDownTimer

class AutoAppearTimer(millisecond: Long, val feedbackView: CustomFeedbackView): CountDownTimer(millisecond, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        feedbackView.showCheckbox = true
        feedbackView.updateDailyAutoAppear(feedbackView.menuItem!!.action!!)
        feedbackView.performClick()
    }
}
