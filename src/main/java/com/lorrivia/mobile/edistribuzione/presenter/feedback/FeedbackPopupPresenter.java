/*
 * Contract for the feedback popup presenter. It redeclares the lifecycle and error-check methods
 * of ActivityModelContract and adds a start hook that takes a pdr and a service.
 */
package com.lorrivia.mobile.edistribuzione.presenter.feedback;

import android.content.Context;

import java.util.HashMap;

import contract.ActivityModelContract;

public interface FeedbackPopupPresenter extends ActivityModelContract {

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

    void onViewStartReady(String pdr, String service);
    /**
     * Each answer arrives as an Integer keyed by a String in feedbackAnswerMap, sent together with
     * a free-text note and an email.
     */
    void sendFeedback(String pdr, HashMap<String, Integer> feedbackAnswerMap, String note, String email);

}
