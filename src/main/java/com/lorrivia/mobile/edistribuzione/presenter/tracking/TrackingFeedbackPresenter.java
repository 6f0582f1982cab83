/*
 * Defines the tracking feedback presenter. It prepares the feedback view for a practice code and
 * type, then submits the answers. The lifecycle and error-check methods are restated from
 * ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import android.content.Context;

import java.util.HashMap;

import contract.ActivityModelContract;

public interface TrackingFeedbackPresenter extends ActivityModelContract {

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

    void onViewStartReady(String codice, String type);

    /**
     * Answers map a question key to an integer score; code and type should match those given to
     * onViewStartReady.
     */
    void sendFeedback(String codice, HashMap<String, Integer> answers, String type, String token);
}
