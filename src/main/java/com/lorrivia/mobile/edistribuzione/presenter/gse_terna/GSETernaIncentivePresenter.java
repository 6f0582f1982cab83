/*
 * Gives the GSE Terna incentive screen its own presenter type over the shared lifecycle, context
 * and token-error contract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Restates the inherited contract without additions, so any ActivityModelContract implementation
 * satisfies it.
 */
public interface GSETernaIncentivePresenter extends ActivityModelContract {

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    @Override
    Context getContext();

    @Override
    void init();

    /**
     * Takes any Throwable, not only HTTP errors, so a caller can pass whatever its error callback
     * received.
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
