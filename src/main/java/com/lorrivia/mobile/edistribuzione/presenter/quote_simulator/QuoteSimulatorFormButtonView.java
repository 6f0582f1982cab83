package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator;

import android.widget.Button;

import contract.ActivityModelContract;

public interface QuoteSimulatorFormButtonView extends ActivityModelContract {
    /**
     * The second argument is a String, unlike the boolean in QuoteSimulatorButtonView.
     */
    void disableOrEnableButton(String s, String text1, Button button);
}
