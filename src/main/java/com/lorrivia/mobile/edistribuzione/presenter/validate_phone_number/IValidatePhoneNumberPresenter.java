/*
 * Presenter contract for a phone-number screen, adding a view-ready hook and a raw-String phone
 * callback to the lifecycle and error checks inherited from ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number;

import android.content.Context;

import contract.ActivityModelContract;

public interface IValidatePhoneNumberPresenter extends ActivityModelContract {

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

    public void onViewStartReady();

    public void onPhoneInput(String phone);
}
