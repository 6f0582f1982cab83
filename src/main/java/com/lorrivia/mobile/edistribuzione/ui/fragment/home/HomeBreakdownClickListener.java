/*
 * Handles the two breakdown buttons on the home screen. Each button either defers its action while
 * an end-outage process is running or opens its screen through Navigator. The second button also
 * checks whether outages are disabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.home;

import android.view.View;

import app.launch.HolderReportLaunch;
import app.launch.PodIdLaunch;
import app.navigation.Navigator;
import com.lorrivia.mobile.edistribuzione.model.ServiceType;
import com.lorrivia.mobile.edistribuzione.presenter.splash.AlertSettings;

public final class HomeBreakdownClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeBreakdownFragment fragment;

    public HomeBreakdownClickListener(HomeBreakdownFragment homeBreakdownFragment, int i) {
        this.mode = i;
        this.fragment = homeBreakdownFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 runs the fragment's code for the first breakdown button, while every other mode runs
        // its code for the second.
        switch (this.mode) {
            case 0:
                // When a process is running, the action is only recorded as the user's next one
                // and loading is shown, with no navigation now.
                if (this.fragment.getHomeListener() != null && this.fragment.getHomeListener().getEndOutageProcessInProgress()) {
                    this.fragment.getHomeListener().setUserNextAction(ServiceType.VERIFICA_INTERRUZIONI);
                    this.fragment.getHomeListener().showLoading();
                } else {
                    // A null home listener goes straight to this navigation, as if no process were
                    // running.
                    Navigator.INSTANCE.openVerifyInterruption(new PodIdLaunch(this.fragment.requireActivity(), false, ""));
                }
                return;
            default:
                if (this.fragment.getHomeListener() != null && this.fragment.getHomeListener().getEndOutageProcessInProgress()) {
                    this.fragment.getHomeListener().setUserNextAction(ServiceType.SEGNALA_INTERRUZIONE);
                    this.fragment.getHomeListener().showLoading();
                } else if (AlertSettings.INSTANCE.isOutagesDisabled()) {
                    this.fragment.showOutagesDisabledPopup();
                } else {
                    // The report screen is launched with empty strings and false flags;
                    // requireActivity throws if the fragment is detached.
                    Navigator.INSTANCE.openReportInterruption(new HolderReportLaunch(this.fragment.requireActivity(), false, false, "", "", false, ""));
                }
                return;
        }
    }
}
