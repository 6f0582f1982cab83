package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Declares the same getPDFUrl(User, String) signature as VerifyCounterFourthPageFragmentPresenter, so one class
 * can implement both.
 */
public interface VerifyCounterThirdPageFragmentPresenter extends ActivityModelContract {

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
     * Avvia il recupero dell'url del PDF.
     */
    public void getPDFUrl(User user, String pod);

}
