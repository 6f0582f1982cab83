/*
 * Contract that only restates ActivityModelContract's lifecycle callbacks, context getter and two
 * error checks, and adds no screen-specific calls.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import android.content.Context;

import contract.ActivityModelContract;

public interface DeleteProfilePresenter extends ActivityModelContract {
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
