/*
 * Presenter contract for the first collective-connection page: besides the redeclared
 * ActivityModelContract methods, it declares User-scoped lookups of provinces, of CAPs per
 * province and of commons per city, and a Button toggle decided from the CA code and province.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection;

import app.model.User;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface CollectiveConnectionFirstPageFragmentPresenter extends ActivityModelContract {

    @Override
    void init();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    boolean is404HttpException(Throwable throwable);

    @Override
    Context getContext();

    void disableOrEnableButton(String caCode, String province, Button bt);

    void getUserviceProvinces(User user);

    void getUserviceCAPs(User user, String province);

    void getUserviceCommon(User user, String city);

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    void destroy();

}
