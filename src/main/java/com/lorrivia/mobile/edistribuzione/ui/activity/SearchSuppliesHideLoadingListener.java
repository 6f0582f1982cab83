/*
 * Accepting the dialog only hides the search-supplies loading indicator and does not navigate.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SearchSuppliesHideLoadingListener implements AcceptedListener {
    private final SearchSuppliesActivity activity;

    public SearchSuppliesHideLoadingListener(SearchSuppliesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        activity.hideLoading();
    }
}
