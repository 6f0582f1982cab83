/*
 * Defines the first subdivision page presenter: a submit-button toggle driven by user code and
 * token, plus three location lookups. The lookups narrow step by step, from provinces to
 * municipalities in a province code to postcodes in a municipality code. The lifecycle and
 * error-check methods are restated from ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision;

import app.model.User;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface SubdivisionFirstPageFragmentPresenter extends ActivityModelContract {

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


    //custom methods
    void disableOrEnableButton(String userCode, String jwt, Button button);

    void getUserviceProvinces(User user);

    /**
     * Takes a province code, so it depends on a province already chosen from the
     * getUserviceProvinces results.
     */
    void getUserviceCommon(User user, String provinceCode);

    /**
     * Takes a municipality code, so it follows a municipality choice from getUserviceCommon.
     */
    void getUserviceCAPs(User user, String municipalityCode);
}
