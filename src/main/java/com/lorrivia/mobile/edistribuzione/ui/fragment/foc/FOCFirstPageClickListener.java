package com.lorrivia.mobile.edistribuzione.ui.fragment.foc;

import android.view.View;

public final class FOCFirstPageClickListener implements View.OnClickListener {
    public final int mode;
    public final FOCFirstPageFragment fragment;

    public FOCFirstPageClickListener(FOCFirstPageFragment fOCFirstPageFragment, int i) {
        this.mode = i;
        this.fragment = fOCFirstPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0 and 1 pick the first and second handlers; every other value, negative ones
        // included, falls through to the third.
        switch (this.mode) {
            case 0:
                FOCFirstPageFragment.onFirstButtonClick(this.fragment, view);
                return;
            case 1:
                FOCFirstPageFragment.onSecondButtonClick(this.fragment, view);
                return;
            default:
                FOCFirstPageFragment.onThirdButtonClick(this.fragment, view);
                return;
        }
    }
}
