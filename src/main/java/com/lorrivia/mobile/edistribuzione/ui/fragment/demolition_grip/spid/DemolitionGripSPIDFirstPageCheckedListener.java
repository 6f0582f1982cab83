package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid;

import android.widget.CompoundButton;

/**
 * Checked-change listener for the two SPID first page checkboxes; selector 0 drives the first, any
 * other value the second.
 */
public final class DemolitionGripSPIDFirstPageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final DemolitionGripSPIDFirstPageFragment owner;
    public final int selector;

    public DemolitionGripSPIDFirstPageCheckedListener(DemolitionGripSPIDFirstPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both handlers receive the button and its new state unchanged.
        switch (selector) {
            case 0:
                DemolitionGripSPIDFirstPageFragment.onFirstCheckboxChanged(owner, buttonView, isChecked);
                break;
            default:
                DemolitionGripSPIDFirstPageFragment.onSecondCheckboxChanged(owner, buttonView, isChecked);
                break;
        }
    }
}
