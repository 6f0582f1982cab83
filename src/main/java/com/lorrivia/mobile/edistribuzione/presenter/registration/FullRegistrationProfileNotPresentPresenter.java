/*
 * Contract that re-declares the ActivityModelContract members and adds a button press and a back
 * request.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationProfileNotPresentPresenter extends ActivityModelContract {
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
     * The shown implementation passes the string unchanged to the view's physical-person form,
     * together with true.
     */
    void onButtonPress(String value);

    @Override
    void pause();

    void requestGoBack();

    @Override
    void resume();

    @Override
    void stop();
}
