package com.lorrivia.mobile.edistribuzione.presenter.power_increase;

import android.widget.Button;

import contract.ActivityModelContract;

/**
 * Interface for the view relative to the request for power increase creation
 */
public interface PowerIncreaseSecondPageFragmentPresenter extends ActivityModelContract {

    /**
     * Takes two strings only, without the save flag and word of the power decrease form.
     */
    void disableOrEnableButton(String s, String p1, Button button);
}
