/*
 * Adds user-data operations to the ActivityModelContract lifecycle, with paired conversions for
 * values moving between the service and the screen.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import android.content.Context;

import app.response.ContactDataResponse;

import contract.ActivityModelContract;

/**
 * Combines receiving and updating user data with two String-to-String helpers. onUpdateUser takes
 * the whole ContactDataResponse.
 */
public interface UserDataProfilePresenter extends ActivityModelContract {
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
     * The two parsers are named as inverses: one converts a value read from the service, the other
     * prepares one for sending.
     */
    String parseDataFromService(String value);
    String parseDataToService(String value);
    void onReceiveUserData();
    void onUpdateUser(ContactDataResponse contactDataResponse);
}
