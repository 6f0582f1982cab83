/*
 * Handles the two buttons of the SPID second page. Go ahead adjusts the request status and asks
 * the presenter to check the SPID flag for the listener's user. Save forces status "Bozza" and
 * starts the "save" algorithm.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid;

import android.view.View;

public final class DemolitionGripSPIDSecondPageClickListener implements View.OnClickListener {

    public final DemolitionGripSPIDSecondPageFragment owner;
    public final int selector;

    public DemolitionGripSPIDSecondPageClickListener(DemolitionGripSPIDSecondPageFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                if (!"Bozza".equals(owner.getDemolitionGripSPIDRequest().getStatus())) owner.getDemolitionGripSPIDRequest().setStatus("Inizializzata");
                // The status is updated before checkSPIDFlag is called, with null as its second
                // argument, and no algorithm is started from this branch.
                owner.getPresenter().checkSPIDFlag(owner.getDemolitionGripSPIDListener().getUser(), null);
                break;
            default:
                owner.getDemolitionGripSPIDRequest().setStatus("Bozza");
                owner.startAlgorithm("save");
                break;
        }
    }
}
