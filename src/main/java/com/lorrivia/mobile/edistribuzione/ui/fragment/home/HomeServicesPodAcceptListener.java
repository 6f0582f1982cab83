/*
 * When the user accepts, asks the hosting HomeActivity to focus its POD entry.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import com.lorrivia.mobile.edistribuzione.ui.activity.HomeActivity;
import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class HomeServicesPodAcceptListener implements AcceptedListener {
    final HomeServicesFragment fragment;

    public HomeServicesPodAcceptListener(HomeServicesFragment homeServicesFragment) {
        this.fragment = homeServicesFragment;
    }

    @Override
    public void onAccepted() {
        ((HomeActivity) this.fragment.requireActivity()).requestFocusOnPOD();
    }
}
