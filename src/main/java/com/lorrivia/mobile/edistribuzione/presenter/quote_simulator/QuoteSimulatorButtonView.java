package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator;

import android.widget.Button;

import contract.ActivityModelContract;

public interface QuoteSimulatorButtonView extends ActivityModelContract {
    /**
     * The enable state depends on a boolean here, unlike the String in
     * QuoteSimulatorFormButtonView.
     */
    void disableOrEnableButton(String s, boolean p1, Button button);
}
