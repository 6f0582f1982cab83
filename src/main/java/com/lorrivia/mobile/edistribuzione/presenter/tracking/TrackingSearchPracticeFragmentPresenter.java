/*
 * Defines the practice search presenter. It loads provinces for a user, then municipalities for
 * one province code. The shared lifecycle and error-check methods are restated from
 * ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

public interface TrackingSearchPracticeFragmentPresenter extends ActivityModelContract {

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


    //custom methods

    void getProvinces(User user);

    /**
     * The province code argument should be taken from the getProvinces results.
     */
    void getCommon(User user, String siglaProvincia);
}
