/*
 * Contract for the home breakdown presenter. It adds nothing to ActivityModelContract and restates
 * its eight methods with @Override.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import contract.ActivityModelContract;

public interface HomeBreakdownPresenter extends ActivityModelContract {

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
