/*
 * Declares the presenter contract that FullRegistrationEmailPresenterImpl implements:
 * onConfirmEmail and onViewStartReady, alongside the eight ActivityModelContract methods restated
 * with @Override.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationEmailPresenter extends ActivityModelContract {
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

    /**
     * An empty email is reported even when conditions are unaccepted.
     */
    void onConfirmEmail(String email);

    void onViewStartReady();

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
