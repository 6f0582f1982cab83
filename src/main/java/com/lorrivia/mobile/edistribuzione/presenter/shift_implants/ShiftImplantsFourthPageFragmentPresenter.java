/*
 * Declares the presenter type for the fourth shift-implants page, which
 * ShiftImplantsFourthPageFragmentPresenterImpl implements through BasePresenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants;

import contract.ActivityModelContract;

import android.content.Context;

/**
 * This adds nothing to ActivityModelContract and only restates its methods.
 */
public interface ShiftImplantsFourthPageFragmentPresenter extends ActivityModelContract {
    /**
     * Removing these redeclarations would leave the interface's members unchanged.
     */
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
}
