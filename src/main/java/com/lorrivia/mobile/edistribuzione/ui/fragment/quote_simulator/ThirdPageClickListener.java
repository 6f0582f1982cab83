/*
 * Routes clicks on the third simulator page to the fragment: actionId 0 calls onSendClicked, and
 * any other value calls onCancelClicked.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator;

import android.view.View;

public final class ThirdPageClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final QuoteSimulatorThirdPageFragment fragment;

    public ThirdPageClickListener(QuoteSimulatorThirdPageFragment quoteSimulatorThirdPageFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = quoteSimulatorThirdPageFragment;
    }

    @Override
    public final void onClick(View view) {
        // No listener check is made here; the clicked view goes straight to the fragment method.
        if (this.actionId == 0) {
            this.fragment.onSendClicked(view);
        } else {
            this.fragment.onCancelClicked(view);
        }
    }
}
