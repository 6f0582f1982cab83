/*
 * Declares a presenter contract for choosing a start and an end date. It holds a click handler for
 * each date field, month-and-year updates, and string getters and setters for both dates.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures;

import android.content.Context;

import contract.ActivityModelContract;

public interface MeasuresLoadChartsSelectDatesPresenter extends ActivityModelContract {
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

    void onStartDateClick();
    void onEndDateClick();
    void updateStartDate(int month, int year);
    void updateEndDate(int month, int year);
    String getStartDate();
    String getEndDate();
    void setStartDate(String startDate);
    /**
     * The parameter is named yyyyMMdd here but not in setStartDate, and the interface enforces no
     * format on either one.
     */
    void setEndDate(String yyyyMMdd);
    void onViewStartReady(String user, String podPdf);
}
