/*
 * Declares the presenter contract for the third shift-implants page, matching
 * ShiftCounterThirdPageFragmentPresenter member for member, including getPDFUrl(User, String
 * pdfId).
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import contract.ActivityModelContract;

import app.model.User;

import android.content.Context;

/**
 * The overrides restate ActivityModelContract unchanged. getPDFUrl is the only method this screen
 * adds.
 */
public interface ShiftImplantsThirdPageFragmentPresenter extends ActivityModelContract {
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
     * Declared void, so no URL is returned by this call; the User is supplied by the caller.
     */
    void getPDFUrl(User user, String pdfId);
}
