/*
 * Gives the GSE Terna graph screen its own presenter type, built only on the shared lifecycle,
 * context and token-error contract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Declares nothing beyond ActivityModelContract; each member keeps its inherited signature
 * exactly.
 */
public interface GSETernaGraphPresenter extends ActivityModelContract {

    /**
     * Takes the raw Throwable and answers with a boolean, leaving the caller to decide what to
     * show.
     */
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
