package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import contract.ActivityModelContract;

/**
 * Contratto usato per il controllo del form della richiesta di verifica del contatore.
 */

public interface VerifyCounterFirstPageFragmentPresenter extends ActivityModelContract {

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
     * Save state depends on a single field and is applied to a TextView, not a Button.
     */
    public void disableOrEnableSave(String field1, TextView view);
    /**
     * Unlike VerifyCounterSecondPageFragmentPresenter, this takes the pressed label, the button label and a
     * first-call flag, together with the Button to change.
     */
    public void disableOrEnableButton(String field1, String pressedButton, String stringButton, boolean first, Button button);
}
