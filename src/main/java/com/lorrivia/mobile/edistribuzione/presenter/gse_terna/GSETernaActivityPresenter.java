/*
 * Contract for the GSETerna activity presenter. Besides the redeclared lifecycle methods, it
 * receives view events: pod choice, three reading-type clicks, incentive and date choices, graph
 * or table display, and a call to send the compliance status.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna;

import android.content.Context;

import app.model.Pod;
import contract.ActivityModelContract;

public interface GSETernaActivityPresenter extends ActivityModelContract {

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

    void onViewStartReady();
    void onPodSelected(Pod pod);
    /**
     * Unlike onPodSelected, which takes a Pod, this one takes the pod as a plain String.
     */
    void onProdottaPodSelected(String pod);
    void onImmessaClick();
    void onProdottaClick();
    void onPrelevataClick();
    void onIncentiveSelected(String incentiveVal);
    void onDateSelected(String date);
    void onShowGraphClick();
    void onShowTableClick();
    void sendComplianceStatus();
}
