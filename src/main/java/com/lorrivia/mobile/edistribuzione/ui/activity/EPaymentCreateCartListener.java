/*
 * Accepting the dialog makes the e-payment activity create a shopping cart.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class EPaymentCreateCartListener implements AcceptedListener {
    private final EPaymentActivity activity;

    public EPaymentCreateCartListener(EPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.createShoppingCart();
    }
}
