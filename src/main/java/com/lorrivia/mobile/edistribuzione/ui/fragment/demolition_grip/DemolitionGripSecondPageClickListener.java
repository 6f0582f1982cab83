/*
 * Handles the two buttons of DemolitionGripSecondPageFragment: each one sets the request's status,
 * then starts the fragment's algorithm with a step name.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip;

import android.view.View;

public final class DemolitionGripSecondPageClickListener implements View.OnClickListener {

    public final DemolitionGripSecondPageFragment owner;
    public final int selector;

    public DemolitionGripSecondPageClickListener(DemolitionGripSecondPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                // A request already at "Bozza" keeps that status when going ahead. Any other
                // status, null included, becomes "Inizializzata" before "goAheadSecondStep" runs.
                if (!"Bozza".equals(owner.getDemolitionGripRequest().getStatus())) {
                    owner.getDemolitionGripRequest().setStatus("Inizializzata");
                }
                owner.startAlgorithm("goAheadSecondStep");
                break;
            default:
                // Save always forces "Bozza", overwriting whatever status the request held.
                owner.getDemolitionGripRequest().setStatus("Bozza");
                owner.startAlgorithm("save");
                break;
        }
    }
}
