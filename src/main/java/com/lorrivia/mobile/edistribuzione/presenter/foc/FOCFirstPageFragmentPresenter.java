/*
 * Gives the first FOC page its own presenter type over the shared lifecycle, context and
 * token-error contract, so the screen needs no concrete class.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Adds nothing to ActivityModelContract; every member restates an inherited signature unchanged.
 */
public interface FOCFirstPageFragmentPresenter extends ActivityModelContract {

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    Context getContext();

    @Override
    void init();

    /**
     * Takes any Throwable, so a caller can pass whatever its error callback received.
     */
    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
