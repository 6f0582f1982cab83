/*
 * Accepting the dialog sends the search-supplies screen back to home.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SearchSuppliesHomeListener implements AcceptedListener {
    private final SearchSuppliesActivity activity;

    public SearchSuppliesHomeListener(SearchSuppliesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.goToHome();
    }
}
