/*
 * Holds a fragment and a fixed index, so one class serves the start date, end date and apply
 * controls.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

/**
 * Click listener that forwards to one of CompilationHelpFilterFragment's
 * static click handlers, chosen by index.
 */
public final class CompilationHelpFilterClickListener
        implements android.view.View.OnClickListener {

    public final CompilationHelpFilterFragment fragment;
    public final int index;

    public CompilationHelpFilterClickListener(
            CompilationHelpFilterFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        // Index 0 handles the start date and 1 the end date; any other value, including negatives,
        // runs onApplyClick.
        switch (index) {
            case 0: CompilationHelpFilterFragment.onStartDateClick(fragment, view); break;
            case 1: CompilationHelpFilterFragment.onEndDateClick(fragment, view); break;
            default: CompilationHelpFilterFragment.onApplyClick(fragment, view); break;
        }
    }
}
