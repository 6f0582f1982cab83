/*
 * Declares the phone-step contract that FullRegistrationExistCellPresenterImpl implements: phone
 * selection, phone population and going back, alongside the restated ActivityModelContract
 * methods.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;

public interface FullRegistrationExistCellPresenter extends ActivityModelContract {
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
     * The implementation loads the current user, passing this phone and a false populate flag.
     */
    void onPhoneSelected(String phone);

    @Override
    void pause();

    void populatePhoneData();

    void requestGoBack();

    @Override
    void resume();

    @Override
    void stop();
}
