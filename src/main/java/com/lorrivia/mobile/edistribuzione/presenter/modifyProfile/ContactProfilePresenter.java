/*
 * ContactProfilePresenterImpl implements this contract, on top of the restated
 * ActivityModelContract lifecycle. onUpdateUser validates the PEC and merges the edited contact
 * fields into the loaded data. It then checks the registry fields and sends the update to the
 * server.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import android.content.Context;

import app.response.ContactDataResponse;

import contract.ActivityModelContract;

public interface ContactProfilePresenter extends ActivityModelContract {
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

    /**
     * The same receive/update pair as UserDataProfilePresenter, without its String helpers.
     */
    void onReceiveUserData();
    void onUpdateUser(ContactDataResponse contactDataResponse);
}
