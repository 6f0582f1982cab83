/*
 * Connects a dialog's accept callback to the second page fragment's navigation: when the user
 * accepts, onAccepted reads the fragment's networkPowerOutageListener and asks it to open the
 * services menu.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * AcceptedListener class
 */
public final class PowerOutageSecondPageDialogListener implements AcceptedListener {

    /**
     * Reference to the Fragment
     */
    final NetworkPowerOutageSecondPageFragment fragment;

    /**
     * Constructor
     * @param networkPowerOutageSecondPageFragment
     */
    public PowerOutageSecondPageDialogListener(NetworkPowerOutageSecondPageFragment networkPowerOutageSecondPageFragment) {
        fragment = networkPowerOutageSecondPageFragment;
    }

    /**
     * Goes to the services menu when accepted
     */
    @Override
    public void onAccepted() {
        // If the fragment has no listener at the moment of acceptance, the press does nothing
        // instead of throwing a NullPointerException.
        if (fragment.networkPowerOutageListener != null) {
            fragment.networkPowerOutageListener.goToServicesMenu();
        }
    }
}
