package com.lorrivia.mobile.edistribuzione.presenter.verify_tension;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Mirrors VerifyCounterThirdPageFragmentPresenter for the tension flow and starts the PDF lookup from the same User
 * and pod pair.
 */
public interface VerifyTensionThirdPageFragmentPresenter extends ActivityModelContract {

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
