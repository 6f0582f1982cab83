package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import android.view.View;

/**
 * Action listeners
 */
public final class PowerOutageSecondPageClickListener implements View.OnClickListener {

    /**
     * Index of the view
     */
    public final int index;
    /**
     * Reference to the Fragment
     */
    public final NetworkPowerOutageSecondPageFragment fragment;

    /**
     * Constructor
     * @param networkPowerOutageSecondPageFragment
     * @param i
     */
    public PowerOutageSecondPageClickListener(NetworkPowerOutageSecondPageFragment networkPowerOutageSecondPageFragment, int i) {
        index = i;
        fragment = networkPowerOutageSecondPageFragment;
    }

    /**
     * Associated behavior of some views
     * @param view The view that was tapped
     */
    @Override
    public final void onClick(View view) {
        // Only index 0 sends. Every other value saves, so a new button needs its own case before
        // default.
        switch (index) {
            case 0:
                if (!"Bozza".equals(fragment.getNetworkPowerOutageRequest().getStatus())) {
                    fragment.getNetworkPowerOutageRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("send");
                break;
            default:
                fragment.getNetworkPowerOutageRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
