package com.lorrivia.mobile.edistribuzione.presenter.foc;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import contract.ActivityModelContract;

public interface FOCSecondPageFragmentPresenter extends ActivityModelContract {

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    Context getContext();

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();

    void initEmailEditText(String emailUser, EditText editEmailTv);
    /**
     * The argument order differs from FOCFirstPageInsertDataFragmentPresenter: the CheckBox comes first, and the email
     * arrives as a String, not the EditText.
     */
    void disableOrEnableButton(CheckBox correct_email_check, String email_edittext_Arr, Button next_button);
}
