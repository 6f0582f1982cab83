/*
 * Gives the fourth page its own presenter type; its implementation gets all of this behaviour from
 * BasePresenter with a DemolitionGripHelper.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Declares nothing new; every member restates an ActivityModelContract one.
 */
public interface DemolitionGripFourthPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    /**
     * The error handlers shown here show their own error popup only when this returns false.
     */
    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();
}
