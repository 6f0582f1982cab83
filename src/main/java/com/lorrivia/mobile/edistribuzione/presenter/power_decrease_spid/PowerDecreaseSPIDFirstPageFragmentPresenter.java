package com.lorrivia.mobile.edistribuzione.presenter.power_decrease_spid;

import android.widget.Button;
import android.widget.TextView;

import contract.ActivityModelContract;

/**
 * Interface for the view relative to the request for power decrease creation
 */
public interface PowerDecreaseSPIDFirstPageFragmentPresenter extends ActivityModelContract {


    /**
     * Validates the power as raw text, so parsing and range rules belong to implementations.
     */
    boolean isPowerOK(String s);

    void disableOrEnableSave(String s, TextView tv);
    /**
     * Unlike the power increase form, this also takes a save flag, an extra string and a word.
     */
    void disableOrEnableButton(String s, String p1, boolean saveButton, String p2, String word, Button button);
}
