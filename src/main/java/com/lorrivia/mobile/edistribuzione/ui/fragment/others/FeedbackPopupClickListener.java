/*
 * Forwards a click to FeedbackPopupFragment's send or close handler object, passing the fragment
 * and the clicked view to its invoke.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.others;

/**
 * Click listener that forwards to one of FeedbackPopupFragment's click
 * handler objects, chosen by index.
 */
public final class FeedbackPopupClickListener
        implements android.view.View.OnClickListener {

    public final FeedbackPopupFragment fragment;
    public final int index;

    public FeedbackPopupClickListener(
            FeedbackPopupFragment fragment,
            int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        // Only index 0 sends; every other value closes.
        switch (index) {
            case 0: FeedbackPopupFragment.onSendClick.INSTANCE.invoke(fragment, view); break;
            default: FeedbackPopupFragment.onCloseClick.INSTANCE.invoke(fragment, view); break;
        }
    }
}
