package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension;

import android.view.View;

/**
 * Index 0 goes ahead. Any other value, negative included, saves.
 */
public final class VerifyTensionSecondPageClickListener implements View.OnClickListener {

    public final VerifyTensionSecondPageFragment fragment;
    public final int index;

    public VerifyTensionSecondPageClickListener(VerifyTensionSecondPageFragment fragment, int i) {

        index = i;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {

        switch (index) {
            case 0:
                VerifyTensionSecondPageFragment.onGoAheadClick(fragment, view);
                break;
            // Every index except 0 ends up here.
            default:
                VerifyTensionSecondPageFragment.onSaveClick(fragment, view);
                break;
        }
    }
}
