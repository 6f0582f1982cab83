/*
 * Accepting a dialog acts like pressing back on the e-payment screen, through the activity's own
 * back handling.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class EPaymentBackPressListener implements AcceptedListener {
    private final EPaymentActivity activity;

    public EPaymentBackPressListener(EPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.onBackPressed();
    }
}
