package com.lorrivia.mobile.edistribuzione.presenter.verify_tension;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import contract.ActivityModelContract;

public interface VerifyTensionFirstPageFragmentPresenter extends ActivityModelContract {

    @Override
    public boolean controlTokenFlow(Throwable throwable);

    @Override
    public void destroy();

    @Override
    public Context getContext();

    @Override
    public void init();

    @Override
    public boolean is404HttpException(Throwable throwable);

    @Override
    public void pause();

    @Override
    public void resume();

    @Override
    public void stop();

    /**
     * Has the same shape as the counter form: one field drives a TextView.
     */
    public void disableOrEnableSave(String field1, TextView view);

    //aggiunge nella descrizione una parte di testo cliccabile
    public void addClickableTextOnDescription (String podSelected, TextView view);

    /**
     * Differs from VerifyTensionSecondPageFragmentPresenter because the second input is a boolean service response,
     * not a second string field.
     */
    public void disableOrEnableButton(String field1, boolean serviceResponce, Button saveButton);
}
