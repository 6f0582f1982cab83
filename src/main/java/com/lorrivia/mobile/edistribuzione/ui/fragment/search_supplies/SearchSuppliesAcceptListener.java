/*
 * On accept, sends the user home through the host activity's goToHome. requireActivity throws if
 * the fragment is detached, and the cast needs the host to be a SearchSuppliesActivity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.search_supplies;

import com.lorrivia.mobile.edistribuzione.ui.activity.SearchSuppliesActivity;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class SearchSuppliesAcceptListener implements AcceptedListener {

    final SearchSuppliesFilterFragment fragment;

    public SearchSuppliesAcceptListener(SearchSuppliesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted() {
        ((SearchSuppliesActivity)fragment.requireActivity()).goToHome();
    }

}
