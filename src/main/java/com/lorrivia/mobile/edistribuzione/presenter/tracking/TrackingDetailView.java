/*
 * Defines the tracking detail contract. It loads a practice's detail by user, token and code, and
 * turns a TrackingItemView's track into a list of vertical stepper items for display. The
 * lifecycle and error-check methods are restated from ActivityModelContract.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking;

import app.model.User;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;
import com.lorrivia.mobile.edistribuzione.model.VerticalStepperItemView;

import java.util.ArrayList;

import contract.ActivityModelContract;

public interface TrackingDetailView extends ActivityModelContract {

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

    ArrayList<VerticalStepperItemView> getVerticalStepperByTrackingTrack(TrackingItemView trackingItemView);

    /**
     * Needs the JWT and practice code together with the User to fetch one practice's detail.
     */
    void getTrackingDetail(User user, String jwt, String code);
}
