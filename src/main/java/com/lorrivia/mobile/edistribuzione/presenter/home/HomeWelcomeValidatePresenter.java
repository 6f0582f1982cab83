/*
 * Presenter contract for the home welcome validation screen, adding a start hook and two
 * pod-string calls to the redeclared lifecycle methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home;

import android.content.Context;

import contract.ActivityModelContract;

public interface HomeWelcomeValidatePresenter extends ActivityModelContract {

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

    void onViewStartReady();
    /**
     * There are two separate entry points for a pod String: this one for input changes, and
     * validatePOD below for validation.
     */
    void onPODInputChanged(String pod);
    void validatePOD(String pod);
}
