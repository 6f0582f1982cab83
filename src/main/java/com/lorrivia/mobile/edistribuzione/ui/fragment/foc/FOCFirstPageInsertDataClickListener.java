package com.lorrivia.mobile.edistribuzione.ui.fragment.foc;

import android.view.View;

/**
 * A single listener class serves three buttons, and the mode chosen at construction decides which
 * one it acts for.
 */
public final class FOCFirstPageInsertDataClickListener implements View.OnClickListener {
    public final int mode;
    public final FOCFirstPageInsertDataFragment fragment;

    public FOCFirstPageInsertDataClickListener(FOCFirstPageInsertDataFragment fOCFirstPageInsertDataFragment, int i) {
        this.mode = i;
        this.fragment = fOCFirstPageInsertDataFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 runs the first handler and 1 the second; any other mode runs the third.
        switch (this.mode) {
            case 0:
                FOCFirstPageInsertDataFragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                FOCFirstPageInsertDataFragment.onSecondButtonClick(this.fragment, view);
                return;
            default:
                FOCFirstPageInsertDataFragment.onThirdButtonClick(this.fragment, view);
                return;
        }
    }
}
