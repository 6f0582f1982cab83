/*
 * Presenter contract for the phone-validation activity, made only of ActivityModelContract
 * lifecycle and error-check methods redeclared with @Override, with no screen-specific members.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Any method added here without a default body must be implemented by every class that implements
 * this contract.
 */
public interface ValidatePhoneNumberActivityPresenter extends ActivityModelContract {

    @Override
    public boolean controlTokenFlow(Throwable throwable);

    @Override
    public void destroy();

    @Override
    public Context getContext();

    @Override
    public void init();

    @Override
    public boolean is404HttpException(Throwable throwable);

    @Override
    public void pause();

    @Override
    public void resume();

    @Override
    public void stop();
}
