/*
 * Contract for the home multisite welcome presenter. It declares nothing new and just restates the
 * eight inherited ActivityModelContract methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import contract.ActivityModelContract;

public interface HomeWelcomeMultisitePresenter extends ActivityModelContract {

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
}
