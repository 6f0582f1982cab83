/*
 * Forwards checkbox state changes to one of two static handlers on
 * DemolitionGripFirstPageFragment, picked by the selector given at construction, passing the
 * button and its new checked state through unchanged.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip;

import android.widget.CompoundButton;

public final class DemolitionGripFirstPageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final DemolitionGripFirstPageFragment owner;
    public final int selector;

    public DemolitionGripFirstPageCheckedListener(DemolitionGripFirstPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only selector 0 reaches onAcceptanceChanged; every other value goes to
        // onConnectionContributionChanged.
        switch (selector) {
            case 0:
                DemolitionGripFirstPageFragment.onAcceptanceChanged(owner, buttonView, isChecked);
                break;
            default:
                DemolitionGripFirstPageFragment.onConnectionContributionChanged(owner, buttonView, isChecked);
                break;
        }
    }
}
