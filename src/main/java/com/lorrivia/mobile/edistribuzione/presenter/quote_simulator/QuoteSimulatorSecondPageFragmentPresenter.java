package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator;

import android.widget.Button;

import contract.ActivityModelContract;

public interface QuoteSimulatorSecondPageFragmentPresenter extends ActivityModelContract {
    /**
     * The second argument is a String, unlike the boolean in QuoteSimulatorFirstPageFragmentPresenter.
     */
    void disableOrEnableButton(String s, String text1, Button button);
}
