/*
 * When the user accepts, opens the supply search through the HomeServicesFragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class HomeServicesSearchAcceptListener implements AcceptedListener {
    final HomeServicesFragment fragment;

    public HomeServicesSearchAcceptListener(HomeServicesFragment homeServicesFragment) {
        this.fragment = homeServicesFragment;
    }

    @Override
    public void onAccepted() {
        // The fragment is held from construction, so it must still be attached when the user
        // accepts.
        this.fragment.goToSearchSupplies();
    }
}
