package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid;

import android.view.View;

/**
 * Click listener for the SPID first page: 0 opens compilation help, 1 goes ahead, every other
 * value saves.
 */
public final class DemolitionGripSPIDFirstPageClickListener implements View.OnClickListener {

    public final DemolitionGripSPIDFirstPageFragment owner;
    public final int selector;

    public DemolitionGripSPIDFirstPageClickListener(DemolitionGripSPIDFirstPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                DemolitionGripSPIDFirstPageFragment.onCompilationHelpClick(owner, view);
                break;
            case 1:
                DemolitionGripSPIDFirstPageFragment.onGoAheadClick(owner, view);
                break;
            // Fallback is save, so out-of-range selectors never reach the go-ahead handler.
            default:
                DemolitionGripSPIDFirstPageFragment.onSaveClick(owner, view);
                break;
        }
    }
}
