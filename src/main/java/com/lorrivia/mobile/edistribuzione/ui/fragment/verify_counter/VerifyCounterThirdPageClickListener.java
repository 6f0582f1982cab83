/*
 * Handles the buttons of the third counter page. Index 0 starts "send", and any other index marks
 * the request "Bozza" and starts "save".
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter;

import android.view.View;

public final class VerifyCounterThirdPageClickListener implements View.OnClickListener {

    public final VerifyCounterThirdPageFragment fragment;
    public final int index;

    public VerifyCounterThirdPageClickListener(VerifyCounterThirdPageFragment fragment, int i) {

        index = i;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Sending keeps a "Bozza" status unchanged and sets every other status to
                // "Inizializzata". The status is changed before startAlgorithm runs.
                if (!"Bozza".equals(fragment.getVerifyCounterRequest().getStatus()))
                    fragment.getVerifyCounterRequest().setStatus("Inizializzata");
                fragment.startAlgorithm("send");
                break;
            default:
                fragment.getVerifyCounterRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
