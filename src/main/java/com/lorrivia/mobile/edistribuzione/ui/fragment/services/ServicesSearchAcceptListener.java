/*
 * On accept, hands control to the fragment's goToSearchSupplies, so the fragment itself decides
 * how the supply search opens.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.services;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

public final class ServicesSearchAcceptListener implements AcceptedListener {

    final ServicesFragment fragment;

    public ServicesSearchAcceptListener(ServicesFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onAccepted() {
        fragment.goToSearchSupplies();
    }

}
