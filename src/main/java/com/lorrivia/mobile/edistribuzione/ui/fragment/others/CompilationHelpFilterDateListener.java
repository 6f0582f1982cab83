/*
 * Formats a picked date as a two-digit day, a two-digit month and the year joined by slashes, and
 * writes it into the start or end date field of the fragment's view.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorrivia.mobile.edistribuzione.R;

/**
 * Date-set listener that does what one of CompilationHelpFilterFragment's
 * date pickers does on a set date, chosen by index.
 */
public final class CompilationHelpFilterDateListener
        implements DatePickerDialog.OnDateSetListener {

    public final CompilationHelpFilterFragment fragment;
    public final int index;

    public CompilationHelpFilterDateListener(
            CompilationHelpFilterFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so month gets 1 added, and single digits get a leading
        // zero: day 7 and month 0 become "07" and "01". The year is written unpadded.
        String dayString = "" + dayOfMonth;
        String formattedDay = dayString.length() == 1 ? "0" + dayString : dayString;
        String monthString = "" + (month + 1);
        String formattedMonth = monthString.length() == 1 ? "0" + monthString : monthString;
        String date = formattedDay + "/" + formattedMonth + "/" + year;
        // Index 0 fills startDate and every other index fills endDate; requireView throws if the
        // fragment has no view.
        switch (index) {
            case 0: ((TextView) fragment.requireView().findViewById(R.id.startDate)).setText(date); break;
            default: ((TextView) fragment.requireView().findViewById(R.id.endDate)).setText(date); break;
        }
    }
}
