/*
 * Opens the measures screen for the POD selected in the multisite welcome fragment.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.view.View;
import app.launch.PodSelectionLaunch;
import app.navigation.Navigator;

public final class HomeWelcomePODMultisiteClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeWelcomePODMultisiteFragment fragment;

    public HomeWelcomePODMultisiteClickListener(HomeWelcomePODMultisiteFragment homeWelcomePODMultisiteFragment, int i) {
        this.mode = i;
        this.fragment = homeWelcomePODMultisiteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The two branches are identical, so any mode value gives the same navigation.
        switch (this.mode) {
            case 0:
                // getSelectedPOD is called when the click happens, so the POD used is the one
                // selected at that moment; requireActivity throws if the fragment is detached.
                Navigator.INSTANCE.openMeasures(new PodSelectionLaunch(this.fragment.requireActivity(), false, String.valueOf(this.fragment.getSelectedPOD().getPED_POD()), null));
                return;
            default:
                Navigator.INSTANCE.openMeasures(new PodSelectionLaunch(this.fragment.requireActivity(), false, String.valueOf(this.fragment.getSelectedPOD().getPED_POD()), null));
                return;
        }
    }
}
