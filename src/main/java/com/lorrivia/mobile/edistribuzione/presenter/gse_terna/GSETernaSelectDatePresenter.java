/*
 * Contract for the GSETerna date-selection presenter. Besides the shared lifecycle methods, it
 * starts from an initial date string, exposes the date via getDate and setDate, and updates it
 * from a year and month.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna;

import android.content.Context;

import contract.ActivityModelContract;

public interface GSETernaSelectDatePresenter extends ActivityModelContract {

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

    void onViewStartReady(String data);
    void onDateClick();
    String getDate();
    void setDate(String date);
    /**
     * Takes only a year and a month, with no day.
     */
    void updateDate(int year, int month);
}
