package com.lorrivia.mobile.edistribuzione.presenter.measures;

import android.content.Context;

import contract.ActivityModelContract;

/**
 * Lists the same date-range methods as MeasuresLoadChartsSelectDatesPresenter in a different order. A method added
 * to one interface is not in the other unless it is added there too.
 */
public interface MeasuresDateRangeModel extends ActivityModelContract {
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

    void onViewStartReady(String user, String podPdf);
    void onStartDateClick();
    void onEndDateClick();
    void updateStartDate(int month, int year);
    void updateEndDate(int month, int year);
    String getStartDate();
    void setStartDate(String startDate);
    String getEndDate();
    void setEndDate(String yyyyMMdd);
}
