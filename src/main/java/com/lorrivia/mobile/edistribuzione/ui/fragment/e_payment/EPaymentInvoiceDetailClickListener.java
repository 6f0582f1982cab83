/*
 * Routes clicks on the invoice detail screen to the fragment: selector 0 calls onDownloadClick and
 * any other value calls onAdditionClick; the clicked view is not passed on.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment;

import android.view.View;

public final class EPaymentInvoiceDetailClickListener implements View.OnClickListener {

    public final EPaymentInvoiceDetailFragment owner;
    public final int selector;

    public EPaymentInvoiceDetailClickListener(EPaymentInvoiceDetailFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                owner.onDownloadClick();
                break;
            default:
                owner.onAdditionClick();
                break;
        }
    }
}
