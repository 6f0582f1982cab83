/*
 * A CountDownTimer that, once started, makes the presenter's view open the invoices list after
 * five seconds.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment;

import android.os.CountDownTimer;

public final class InvoicesRedirectTimer extends CountDownTimer {
    final EPaymentPresenterImpl presenter;

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        presenter.getView().openInvoicesListFragment(false);
    }

    public InvoicesRedirectTimer(EPaymentPresenterImpl presenter) {
        // Counts down 5000 ms with a tick every 1000 ms, and the ticks do nothing.
        super(5000,1000);
        this.presenter = presenter;
    }
}
