/*
 * Dispatches clicks on the payment filter screen to EPaymentFilterFragment: selector 0 calls
 * onStartDateClick, 1 calls onEndDateClick, and any other value calls onFilterTvClick, each with
 * the clicked view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment;

import android.view.View;

public final class EPaymentFilterClickListener implements View.OnClickListener {

    public final EPaymentFilterFragment owner;
    public final int selector;

    public EPaymentFilterClickListener(EPaymentFilterFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                owner.onStartDateClick(view);
                break;
            case 1:
                owner.onEndDateClick(view);
                break;
            default:
                owner.onFilterTvClick(view);
                break;
        }
    }
}
