/*
 * Presenter contract for the interruption entry point, whose one added method takes no arguments
 * and returns nothing, so any user data comes from the implementation's own state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption;

import android.content.Context;

import contract.ActivityModelContract;

public interface VerifyInterruptionPresenter extends ActivityModelContract {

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
     * Esegue gli steps per verificare che l'utente possa accedere all'interruzzione di fornitura.
     */
    public void getUserAccess();
}
