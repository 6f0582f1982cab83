package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import com.lorrivia.mobile.edistribuzione.ui.util.AcceptedListener;

/**
 * Dialog listener
 */
public final class PowerOutageFirstPageDialogListener implements AcceptedListener {

    /**
     * Reference to the Fragment
     */
    final NetworkPowerOutageFirstPageFragment fragment;

    /**
     * Constructor
     * @param powerOutageFirstPageFragment
     */
    public PowerOutageFirstPageDialogListener(NetworkPowerOutageFirstPageFragment powerOutageFirstPageFragment) {
        fragment = powerOutageFirstPageFragment;
    }

    /**
     * Goes to the services menu when accepted
     */
    @Override
    public void onAccepted() {
        // If the fragment has no networkPowerOutageListener, accepting the dialog does nothing
        // here.
        if (fragment.networkPowerOutageListener != null) {
            fragment.networkPowerOutageListener.goToServicesMenu();
        }
    }
}
