package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests;

/**
 * Click listener that forwards to one of OtherRequestsFirstPageFragment's
 * static click handlers, chosen by index.
 */
public final class OtherRequestsFirstPageClickListener
        implements android.view.View.OnClickListener {

    public final OtherRequestsFirstPageFragment fragment;
    public final int index;

    public OtherRequestsFirstPageClickListener(
            OtherRequestsFirstPageFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        // Indices 0, 1 and 2 go to plus, compilation help and go ahead. Every other value,
        // including negatives, reaches onSaveClick.
        switch (index) {
            case 0: OtherRequestsFirstPageFragment.onPlusClick(fragment, view); break;
            case 1: OtherRequestsFirstPageFragment.onCompilationHelpClick(fragment, view); break;
            case 2: OtherRequestsFirstPageFragment.onGoAheadClick(fragment, view); break;
            default: OtherRequestsFirstPageFragment.onSaveClick(fragment, view); break;
        }
    }
}
