package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests;

/**
 * Click listener that forwards to one of OtherRequestsSecondPageFragment's
 * static click handlers, chosen by index.
 */
public final class OtherRequestsSecondPageClickListener
        implements android.view.View.OnClickListener {

    public final OtherRequestsSecondPageFragment fragment;
    public final int index;

    public OtherRequestsSecondPageClickListener(
            OtherRequestsSecondPageFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        // Only index 0 sends. Any other index, not only 1, reaches onSaveButtonClick, so a wrong
        // index saves instead of failing.
        switch (index) {
            case 0: OtherRequestsSecondPageFragment.onSendButtonClick(fragment, view); break;
            default: OtherRequestsSecondPageFragment.onSaveButtonClick(fragment, view); break;
        }
    }
}
