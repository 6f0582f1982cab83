package com.lorrivia.mobile.edistribuzione.ui.fragment.network_power_outage;

import android.view.View;

/**
 * View.OnClickListener class dispatching to the fragment's click handlers by index
 */
public final class PowerOutageClickListener implements View.OnClickListener {

    /**
     * Index used to switch OnClick method
     */
    public final int index;
    /**
     * Reference to the Fragment
     */
    public final NetworkPowerOutageFirstPageFragment fragment;

    /**
     * Constructor
     * @param network_power_outageFirstPageFragment
     * @param i
     */
    public PowerOutageClickListener(NetworkPowerOutageFirstPageFragment network_power_outageFirstPageFragment, int i) {
        index = i;
        fragment = network_power_outageFirstPageFragment;
    }

    /**
     * Starts the method associated with the view based on the index
     * @param view
     */
    @Override
    public final void onClick(View view) {
        // Indexes 0 to 4 map to start date, end date, start hour, end hour and go ahead. Every
        // other value, not just 5, runs onSaveClicked, so a new button needs a case before
        // default.
        switch (index) {
            case 0:
                fragment.onStartDateClicked(view);
                break;
            case 1:
                fragment.onEndDateClicked(view);
                break;
            case 2:
                fragment.onStartHourClicked(view);
                break;
            case 3:
                fragment.onEndHourClicked(view);
                break;
            case 4:
                fragment.onGoAheadClicked(view);
                break;
            default:
                fragment.onSaveClicked(view);
                break;
        }
    }
}
