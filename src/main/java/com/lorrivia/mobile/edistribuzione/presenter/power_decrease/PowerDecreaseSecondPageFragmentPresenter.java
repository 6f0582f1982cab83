/*
 * Extends ActivityModelContract with a single getPDFUrl call taking the User and a string; its
 * void return means the URL must reach the caller by some other path.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_decrease;

import contract.ActivityModelContract;
import app.model.User;

import android.content.Context;

public interface PowerDecreaseSecondPageFragmentPresenter extends ActivityModelContract {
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

    void getPDFUrl(User user, String str);
}
