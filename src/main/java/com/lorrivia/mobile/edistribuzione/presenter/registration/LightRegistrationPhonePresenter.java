/*
 * Contract that keeps the ActivityModelContract lifecycle and HTTP-error checks, and adds one
 * callback that receives the phone number as a string.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface LightRegistrationPhonePresenter extends ActivityModelContract {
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

    void onPhoneInput(String phone);

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
