/*
 * Presenter contract for the home saved-user screen. Beyond the redeclared lifecycle methods, it
 * adds a start hook, a saved-user load, a User accessor and an ENotify config request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import app.model.User;
import contract.ActivityModelContract;

public interface HomeSavedUserView extends ActivityModelContract {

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

    void onViewStartReady();
    /**
     * Returns void; getUser is the only method here that returns a User.
     */
    void getSavedUser();
    User getUser();
    void requestENotifyConfig();
}
