package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import android.widget.Button;
import android.widget.TextView;

import contract.ActivityModelContract;

/**
 * Interface for the view relative to the request for power increase creation
 */
public interface PowerIncreaseFirstPageFragmentPresenter extends ActivityModelContract {

    boolean isPowerOK(String s);
    /**
     * Unlike the power decrease form, the save state also depends on a second string p1.
     */
    void disableOrEnableSave(String s, String p1, TextView tv);
    void disableOrEnableButton(String s, String p1, Button button);
}
