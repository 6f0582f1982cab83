/*
 * Handles the third tension page's buttons. Index 0 sends the request with "send" and any other
 * index saves it with "save", and each branch sets the request status first.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension;

import android.view.View;

public final class VerifyTensionThirdPageClickListener implements View.OnClickListener {
    public final VerifyTensionThirdPageFragment fragment;
    public final int index;

    public VerifyTensionThirdPageClickListener(VerifyTensionThirdPageFragment fragment, int i) {

        index = i;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Only a status other than "Bozza" is changed, to "Inizializzata", so a draft
                // stays "Bozza" when sent.
                if (!"Bozza".equals(fragment.getVerifyTensionRequest().getStatus()))
                    fragment.getVerifyTensionRequest().setStatus("Inizializzata");
                fragment.startAlgorithm("send");
                break;
            default:
                // Save sets "Bozza" unconditionally, so a request in "Inizializzata" goes back to
                // "Bozza".
                fragment.getVerifyTensionRequest().setStatus("Bozza");
                fragment.startAlgorithm("save");
                break;
        }
    }
}
