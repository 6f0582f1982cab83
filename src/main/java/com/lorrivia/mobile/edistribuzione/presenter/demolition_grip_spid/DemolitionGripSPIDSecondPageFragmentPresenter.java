/*
 * Presenter contract for the second SPID demolition-grip page: the redeclared
 * ActivityModelContract methods plus checkSPIDFlag, which takes the User and a service-type string
 * and returns nothing.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

public interface DemolitionGripSPIDSecondPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    @Override
    void resume();

    void checkSPIDFlag(User user, String serviceType);

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
