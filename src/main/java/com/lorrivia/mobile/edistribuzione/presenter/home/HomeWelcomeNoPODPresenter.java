/*
 * Declares the calls a screen makes on its presenter. It restates the ActivityModelContract
 * lifecycle and error checks, then adds a start hook and a User getter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import app.model.User;
import contract.ActivityModelContract;

public interface HomeWelcomeNoPODPresenter extends ActivityModelContract {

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

    /**
     * No default is given, so every implementation must supply its own start hook.
     */
    void onViewStartReady();
    /**
     * The User comes from the view; HomeSavedUserView and FOCPresenter declare the same
     * getter.
     */
    User getUser();
}
