/*
 * Declares a presenter contract for updating account data, which takes a whole
 * AccountDataResponse. It also has lookups for provinces and for communes and postal codes by
 * province. It adds an initPresenter step that is separate from init.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import android.content.Context;

import app.response.AccountDataResponse;

import contract.ActivityModelContract;

public interface ModifyProfileCommunePresenter extends ActivityModelContract {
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

    void onUpdateUserClicked(AccountDataResponse newUserData);
    void getProvincesList();
    void getCommuneList(String siglaProvincia);
    /**
     * This lookup takes the same siglaProvincia argument as getCommuneList, not a commune.
     */
    void getPostalCodeList(String siglaProvincia);
    void initPresenter();
}
