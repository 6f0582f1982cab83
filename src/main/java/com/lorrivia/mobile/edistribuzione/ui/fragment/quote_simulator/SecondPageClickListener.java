/*
 * Handles clicks on the second simulator page. actionId fixes the action: 0 moves on to the third
 * page, and any other value calls init() on the fragment's quote simulator listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.quote_simulator;

import android.view.View;

public final class SecondPageClickListener implements View.OnClickListener {
    // Selects which fragment action this listener triggers
    public final int actionId;
    public final QuoteSimulatorSecondPageFragment fragment;

    public SecondPageClickListener(QuoteSimulatorSecondPageFragment quoteSimulatorSecondPageFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = quoteSimulatorSecondPageFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch fetches the listener again and skips the call when it is null, so clicks
        // after it is cleared are ignored.
        if (this.actionId == 0) {
            if (this.fragment.getQuoteSimulatorListener() != null) this.fragment.getQuoteSimulatorListener().showThirdPage();
        } else {
            if (this.fragment.getQuoteSimulatorListener() != null) this.fragment.getQuoteSimulatorListener().init();
        }
    }
}
