package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption;

import android.view.View;

/**
 * One class serves three buttons. Id 0 searches for a POD and id 1 saves into the rubric.
 */
public final class LightVerifyInterruptionClickListener implements View.OnClickListener {
    public final LightVerifyInterruptionFragment fragment;
    public final int id;

    public LightVerifyInterruptionClickListener(LightVerifyInterruptionFragment lightVerifyInterruptionFragment, int i) {
        this.id = i;
        this.fragment = lightVerifyInterruptionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                LightVerifyInterruptionFragment.lambda$onSearchPodClick$2(this.fragment, view);
                return;
            case 1:
                LightVerifyInterruptionFragment.lambda$onSaveInRubricClick$0(this.fragment, view);
                return;
            // The add-POD handler is the fallback, so it also runs for any id outside 0 and 1.
            default:
                LightVerifyInterruptionFragment.lambda$onAddPodClick$1(this.fragment, view);
                return;
        }
    }
}
