/*
 * Maps the index given at construction to one of the first tension page's click handlers, passing
 * the clicked view along. 0 goes to compilation help, 1 to go ahead, and anything else to save.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension;

import android.view.View;

public final class VerifyTensionFirstPageClickListener implements View.OnClickListener {

    public final VerifyTensionFirstPageFragment fragment;
    public final int index;

    public VerifyTensionFirstPageClickListener(VerifyTensionFirstPageFragment fragment, int i) {

        index = i;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // No request status is touched here; that is left to the fragment's handlers.
        switch (index) {
            case 0:
                fragment.onCompilationHelpClick(view);
                break;
            case 1:
                fragment.onGoAheadClick(view);
                break;
            default:
                fragment.onSaveClick(view);
                break;
        }
    }
}
