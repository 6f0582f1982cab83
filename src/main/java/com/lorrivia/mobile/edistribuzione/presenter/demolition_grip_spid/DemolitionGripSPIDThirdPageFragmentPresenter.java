/*
 * Presenter contract for the third SPID demolition-grip page, shaped like the non-SPID second
 * page: the redeclared ActivityModelContract methods plus getPDFUrl(User, String), which returns
 * void.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid;

import app.model.User;

import android.content.Context;

import contract.ActivityModelContract;

public interface DemolitionGripSPIDThirdPageFragmentPresenter extends ActivityModelContract {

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

    void getPDFUrl(User user, String url);

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();

}
