/*
 * Defines the tracking bottom-fragment presenter. It only restates the shared lifecycle and
 * error-check methods from ActivityModelContract, with no extra operations.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import android.content.Context;

import contract.ActivityModelContract;

public interface TrackingBottomFragmentPresenter extends ActivityModelContract {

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
