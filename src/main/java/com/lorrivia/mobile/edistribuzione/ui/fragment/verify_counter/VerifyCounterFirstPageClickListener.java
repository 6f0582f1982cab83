/*
 * Routes a click on the first counter page to one of three actions chosen by index. 0 saves the
 * state and asks for compilation help, 1 advances with "goAheadFirstStep", and any other value
 * saves the request with "save".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter;

import android.view.View;

public final class VerifyCounterFirstPageClickListener implements View.OnClickListener {

    public final VerifyCounterFirstPageFragment fragment;
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the save branch.
     */
    public final int index;

    public VerifyCounterFirstPageClickListener(VerifyCounterFirstPageFragment fragment, int i) {

        index = i;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // State is saved before the help listener is looked up, so it is saved even when
                // no listener is set.
                fragment.saveRequestState();
                if (fragment.getVerifyCounterListener() != null) fragment.getVerifyCounterListener().onCompilationHelpPress(fragment.getVerifyCounterRequest());
                break;
            case 1:
                // A request already in "Bozza" keeps that status; any other status becomes
                // "Inizializzata" before the algorithm starts.
                if (!"Bozza".equals(fragment.getVerifyCounterRequest().getStatus())) {
                    fragment.getVerifyCounterRequest().setStatus("Inizializzata");
                }
                fragment.startAlgorithm("goAheadFirstStep");
                break;
            default:
                fragment.getVerifyCounterRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
