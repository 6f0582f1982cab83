/*
 * Routes clicks from the second request page's buttons to the fragment. Each instance keeps the
 * actionIndex it was built with: 0 calls onPlusClick, 1 calls onGoAheadClick, and any other value
 * calls onSaveClick.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants;

import android.view.View;

public final class RequestTracedImplantsSecondPageClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final RequestTracedImplantsSecondPageFragment fragment;

    public RequestTracedImplantsSecondPageClickListener(RequestTracedImplantsSecondPageFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    // Dispatches to the fragment handler selected by actionIndex
    @Override
    public final void onClick(View view) {
        switch (actionIndex) {
            case 0:
                fragment.onPlusClick(view);
                return;
            case 1:
                fragment.onGoAheadClick(view);
                return;
            // An index outside 0 and 1 lands here, so an unexpected value saves rather than
            // failing.
            default:
                fragment.onSaveClick(view);
                return;
        }
    }
}
