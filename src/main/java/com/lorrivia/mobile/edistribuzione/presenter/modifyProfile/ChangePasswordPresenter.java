/*
 * Declares a presenter contract with the shared lifecycle and token-error methods. It adds one
 * action that receives the old password, the new password and its confirmation as three separate
 * strings.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile;

import android.content.Context;

import contract.ActivityModelContract;

public interface ChangePasswordPresenter extends ActivityModelContract {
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

    void onChangePassword(String oldPassword, String newPassword, String confirmPassword);
}
