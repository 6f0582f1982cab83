/*
 * Presenter contract that adds user lookup by email, access-token invalidation, an AccessLevel
 * query and email retrieval to ActivityModelContract, whose lifecycle and error-check methods it
 * redeclares with @Override.
 */
package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login;

import android.content.Context;

import app.model.AccessLevel;
import contract.ActivityModelContract;

public interface AppAuthLoginPresenter extends ActivityModelContract {

    @Override
    boolean controlTokenFlow(Throwable throwable);


    @Override
    void init();

    void getUserInfo(String email);

    void invalidateAccessToken();

    AccessLevel getUserAccess();

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void onViewStartReady();

    @Override
    void destroy();

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    String getEmailFromUser();
}
