/*
 * Relays a date picked in a DatePickerDialog to the fragment's inner start date listener for
 * selector 0, or to its end date listener for any other value.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class EPaymentFilterDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final EPaymentFilterFragment owner;
    public final int selector;

    public EPaymentFilterDateSetListener(EPaymentFilterFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (selector) {
            case 0:
                // A new inner listener is created on each call, and the month is passed on
                // zero-based, exactly as DatePickerDialog supplies it.
                owner.new StartDateSetListener().onDateSet(datePicker, year, month, dayOfMonth);
                break;
            default:
                owner.new EndDateSetListener().onDateSet(datePicker, year, month, dayOfMonth);
                break;
        }
    }
}
