/*
 * Declares the presenter contract for a shift-counter page that adds one lookup, keyed by User and
 * document id, to the restated ActivityModelContract lifecycle methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_counter;

import contract.ActivityModelContract;

import app.model.User;

import android.content.Context;

/**
 * This has the same shape as ShiftCounterThirdPageFragmentPresenter, but getPDFUrl here takes a documentId.
 */
public interface ShiftCounterFourthPageFragmentPresenter extends ActivityModelContract {
    @Override
    Context getContext();
    @Override
    boolean controlTokenFlow(Throwable throwable);
    @Override
    void destroy();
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
     * Declared void, so no URL is handed back by this call itself.
     */
    void getPDFUrl(User user, String documentId);
}
