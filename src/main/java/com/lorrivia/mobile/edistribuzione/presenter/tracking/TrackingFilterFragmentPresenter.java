/*
 * Defines the tracking filter presenter. It looks up a practice by code, checks whether a filter
 * is empty, and loads the tracking list for a date range, source and subdivision type. It exposes
 * the initial start and end dates as strings, and the shared lifecycle methods are restated from
 * ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.TrackingFilter;

import contract.ActivityModelContract;

public interface TrackingFilterFragmentPresenter extends ActivityModelContract {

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


    void getPracticeByCode(User user, String requestType, TrackingFilter filter);

    /**
     * Lets the caller tell an empty filter from a real one before choosing between a full list and
     * a filtered search.
     */
    boolean areFiltersEmpty(TrackingFilter newFilter);

    /**
     * The initial date arguments can come from getInitialStartDate and getInitialEndDate, which
     * return the defaults as strings.
     */
    void getTrackingList(User user, String requestType, String token, String source, String initialStartDate, String initialEndDate, String subdivisionType, TrackingFilter newFilter);

    String getInitialStartDate();

    String getInitialEndDate();
}
