package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator;

import android.widget.Button;

import contract.ActivityModelContract;

public interface QuoteSimulatorFirstPageFragmentPresenter extends ActivityModelContract {
    /**
     * The enable state depends on a boolean here, unlike the String in
     * QuoteSimulatorSecondPageFragmentPresenter.
     */
    void disableOrEnableButton(String s, boolean p1, Button button);
}
