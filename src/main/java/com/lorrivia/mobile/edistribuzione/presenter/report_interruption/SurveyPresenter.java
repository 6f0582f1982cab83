/*
 * Presenter contract for an outage survey screen: beyond the inherited ActivityModelContract
 * lifecycle and error checks, it adds a start-ready callback and one submit call.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption;

import android.content.Context;

import java.util.HashMap;

import contract.ActivityModelContract;

public interface SurveyPresenter extends ActivityModelContract {
    @Override
    Context getContext();

    @Override
    boolean controlTokenFlow(Throwable throwable);

    @Override
    void destroy();

    /**
     * Answers are keyed by string with integer values, sent with two free-text strings.
     */
    void executeSendSurveyOutage(String surveyId, HashMap<String, Integer> answers, String firstText, String secondText);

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
