/*
 * Opens the measures screen for the POD currently selected in HomeWelcomePODFragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.view.View;
import app.launch.PodSelectionLaunch;
import app.navigation.Navigator;

public final class HomeWelcomePODClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeWelcomePODFragment fragment;

    public HomeWelcomePODClickListener(HomeWelcomePODFragment homeWelcomePODFragment, int i) {
        this.mode = i;
        this.fragment = homeWelcomePODFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches run the same call, so the mode has no effect on the result.
        switch (this.mode) {
            case 0:
                // The selected POD's PED_POD value is read at click time and turned into a string
                // with String.valueOf, so a later selection change is picked up.
                Navigator.INSTANCE.openMeasures(new PodSelectionLaunch(this.fragment.requireActivity(), false, String.valueOf(this.fragment.getSelectedPOD().getPED_POD()), null));
                return;
            default:
                Navigator.INSTANCE.openMeasures(new PodSelectionLaunch(this.fragment.requireActivity(), false, String.valueOf(this.fragment.getSelectedPOD().getPED_POD()), null));
                return;
        }
    }
}
