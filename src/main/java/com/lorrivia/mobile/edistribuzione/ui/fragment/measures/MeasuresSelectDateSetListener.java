/*
 * Passes the year and month picked in a DatePickerDialog to the presenter of one of two date
 * selection fragments. The constructor id chooses the cast: 0 for load charts, any other value for
 * readings. The stored text view decides which date is updated.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers;
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment;

public final class MeasuresSelectDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BaseFragment fragment;
    public final TextView textView;
    public final int id;

    public MeasuresSelectDateSetListener(TextView textView, BaseFragment fragment, int i) {
        this.id = i;
        this.textView = textView;
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // In DatePickerDialog, i is the year, i2 the zero-based month and i3 the day, which is not
        // passed on.
        switch (this.id) {
            case 0: {
                MeasuresLoadChartsSelectDatesFragment loadChartsFragment = (MeasuresLoadChartsSelectDatesFragment) this.fragment;
                // The text view is compared by identity with the start date picker. Any other
                // view, not only the end picker, updates the end date.
                if (this.textView == loadChartsFragment.requireView().findViewById(ViewIdentifiers.startdate_picker)) {
                    loadChartsFragment.getPresenter().updateStartDate(i, i2);
                } else {
                    loadChartsFragment.getPresenter().updateEndDate(i, i2);
                }
                return;
            }
            default: {
                MeasuresReadingsSelectDatesFragment readingsFragment = (MeasuresReadingsSelectDatesFragment) this.fragment;
                if (this.textView == readingsFragment.getView().findViewById(ViewIdentifiers.startdate_picker)) {
                    readingsFragment.getPresenter().updateStartDate(i, i2);
                } else {
                    readingsFragment.getPresenter().updateEndDate(i, i2);
                }
            }
        }
    }
}
