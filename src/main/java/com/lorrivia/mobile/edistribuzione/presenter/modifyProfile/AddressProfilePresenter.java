/*
 * Contract for a profile screen that restates ActivityModelContract and adds a start hook. It also
 * declares screen calls that pass a single string or an edited ContactDataResponse from the view
 * to the presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import android.content.Context;

import app.response.ContactDataResponse;

import contract.ActivityModelContract;

/**
 * Profile edit view. onUpdateUser here takes ContactDataResponse, while
 * ModifyProfileCommunePresenter.onUpdateUserClicked takes AccountDataResponse.
 */
public interface AddressProfilePresenter extends ActivityModelContract {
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
    void onGetSiglaProvincia();
    /**
     * Both setters take one String and return void, so any outcome reaches the view by another
     * route.
     */
    void setDataCommon(String siglaProvinciaCommon);
    void setDataCAP(String codiceFiscaleProvinciaCAP);
    void onUpdateUser(ContactDataResponse newUserData);
}
