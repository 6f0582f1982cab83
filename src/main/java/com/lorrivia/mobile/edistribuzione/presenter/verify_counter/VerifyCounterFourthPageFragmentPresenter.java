/*
 * Presenter contract for the fourth counter page, whose single added operation takes a User and a
 * pod string to start the PDF lookup.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Has the same shape as VerifyCounterThirdPageFragmentPresenter: lifecycle methods plus getPDFUrl and nothing else.
 */
public interface VerifyCounterFourthPageFragmentPresenter extends ActivityModelContract {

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
     * Returns void, so any resulting URL reaches the caller through some other path of the
     * implementation.
     */
    public void getPDFUrl(User user, String pod);

}
