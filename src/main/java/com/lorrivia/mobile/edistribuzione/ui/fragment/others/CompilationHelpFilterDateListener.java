package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date-set listener that forwards to one of CompilationHelpFilterFragment's
 * static date handlers, chosen by index.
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
        // Only index 0 updates the start date. Every other value is handled as the end date.
        switch (index) {
            case 0: CompilationHelpFilterFragment.onStartDateSet(
                    fragment, view, year, month, dayOfMonth); break;
            default: CompilationHelpFilterFragment.onEndDateSet(
                    fragment, view, year, month, dayOfMonth); break;
        }
    }
}
