/*
 * Presenter contract for the second counter page, whose only addition beyond ActivityModelContract
 * is a method taking two string fields and the save Button.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

/**
 * Contratto usato per il controllo del bottone per la richiesta di verifica del contatore.
 */

public interface VerifyCounterSecondPageFragmentPresenter extends ActivityModelContract {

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
     * Takes the Button on each call, so the contract holds no view reference between calls.
     */
    public void disableOrEnableButton(String field1, String field2, Button saveButton);
}
