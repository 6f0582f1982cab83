/*
 * Forwards a click on the second counter page to the fragment's static handlers, passing the
 * fragment and the clicked view. Index 0 goes to onGoAheadClick and every other index goes to
 * onSaveClick.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_counter;

import android.view.View;

public final class VerifyCounterSecondPageClickListener implements View.OnClickListener {

    public final VerifyCounterSecondPageFragment fragment;
    /**
     * Set at construction; only 0 is treated differently.
     */
    public final int index;

    public VerifyCounterSecondPageClickListener(VerifyCounterSecondPageFragment fragment, int i) {

        index = i;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                VerifyCounterSecondPageFragment.onGoAheadClick(fragment, view);
                break;
            default:
                VerifyCounterSecondPageFragment.onSaveClick(fragment, view);
                break;
        }
    }
}
