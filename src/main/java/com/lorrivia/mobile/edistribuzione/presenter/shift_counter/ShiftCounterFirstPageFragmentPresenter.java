/*
 * Presenter contract for the first shift-counter page. It restates the ActivityModelContract
 * lifecycle and error-check methods, then adds two form checks that each receive the current input
 * values together with the control they should enable or disable.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import contract.ActivityModelContract;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

public interface ShiftCounterFirstPageFragmentPresenter extends ActivityModelContract {
    @Override
    Context getContext();
    @Override
    boolean controlTokenFlow(Throwable throwable);
    @Override
    void destroy();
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
    void disableOrEnableButton(String firstName, String lastName, String email, Button btn);
    /**
     * Unlike disableOrEnableButton, this check takes a single phone number and a TextView as its
     * save control.
     */
    void disableOrEnableSave(String numeroDiTelefono, TextView saveButton);
}
