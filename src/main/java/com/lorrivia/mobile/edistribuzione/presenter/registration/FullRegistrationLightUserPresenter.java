/*
 * Declares a presenter contract that adds getUser and onViewStartReady to the eight
 * ActivityModelContract methods it restates.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration;

import android.content.Context;

import contract.ActivityModelContract;
import app.model.User;

public interface FullRegistrationLightUserPresenter extends ActivityModelContract {
    @Override
    Context getContext();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    /**
     * Returns the User directly, unlike the callback-based GetCurrentUserUseCase that the other
     * presenters shown use.
     */
    User getUser();

    @Override
    void init();

    @Override
    boolean is404HttpException(Throwable throwable);

    void onViewStartReady();

    @Override
    void pause();

    @Override
    void resume();

    @Override
    void stop();
}
