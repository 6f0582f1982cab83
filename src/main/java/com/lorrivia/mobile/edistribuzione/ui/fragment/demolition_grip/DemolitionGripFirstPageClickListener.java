/*
 * Forwards clicks to one of three static handlers on DemolitionGripFirstPageFragment, picked by
 * the selector given at construction, with the clicked view passed through.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip;

import android.view.View;

public final class DemolitionGripFirstPageClickListener implements View.OnClickListener {

    public final DemolitionGripFirstPageFragment owner;
    public final int selector;

    public DemolitionGripFirstPageClickListener(DemolitionGripFirstPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 calls onCompilationHelpClicked and 1 calls onGoAheadClicked; any other value,
        // not just 2, calls onSaveClicked.
        switch (selector) {
            case 0:
                DemolitionGripFirstPageFragment.onCompilationHelpClicked(owner, view);
                break;
            case 1:
                DemolitionGripFirstPageFragment.onGoAheadClicked(owner, view);
                break;
            default:
                DemolitionGripFirstPageFragment.onSaveClicked(owner, view);
                break;
        }
    }
}
