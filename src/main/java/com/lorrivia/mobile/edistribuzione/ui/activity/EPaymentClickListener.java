package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.view.View;

/**
 * One class serves two views. The index fixed at construction picks which handler a click reaches.
 */
public final class EPaymentClickListener implements View.OnClickListener {
    public final int index;

    public final EPaymentActivity activity;

    public EPaymentClickListener(EPaymentActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 goes to the download text. Every other value, including negatives, goes to the
        // shopping cart.
        switch (this.index) {
            case 0:
                EPaymentActivity.onDownloadTextClick(this.activity, view);
                return;
            default:
                EPaymentActivity.onShoppingCartLayoutClick(this.activity, view);
                return;
        }
    }
}
