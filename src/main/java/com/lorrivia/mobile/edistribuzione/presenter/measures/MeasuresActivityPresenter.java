/*
 * Declares what the view of the measures screen can ask its presenter to do. It redeclares the
 * lifecycle, context and token-error methods of ActivityModelContract. It adds callbacks for
 * choosing a pod or energy type, picking date ranges, switching between table and graph, and
 * pressing the detail and bottom buttons.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures;

import android.content.Context;

import app.model.Pod;

import contract.ActivityModelContract;

import java.text.ParseException;

public interface MeasuresActivityPresenter extends ActivityModelContract {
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
    void onProdottaBottomButtonPress(String pod);
    void onEnergySelected(String energyType, String pod);
    void onPodSelected(Pod pod, String user);
    void onSendCsvPress();
    void onDateLoadChartsSelected(String startDate, String endDate);
    /**
     * This is the only method in the interface that declares a checked exception, so every caller
     * must catch or rethrow ParseException.
     */
    void onDateReadingsSelected(String startDate, String endDate, String chkProdotta) throws ParseException;
    void onImmessaBottomButtonPress();
    void onPrelevataBottomButtonPress();
    void onProdottaClick();
    void onProdottaPodSelected(String pod);
    void onImmessaClick();
    void putFirstGraph();
    void onDetailDayButtonPress();
    void onDetailMonthButtonPress();
    void onShowTableClick();
    void onShowGraphClick();
}
