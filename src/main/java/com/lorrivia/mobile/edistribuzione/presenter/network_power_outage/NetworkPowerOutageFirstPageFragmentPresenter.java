/*
 * Declares a presenter contract for a form page. It has two parallel sets of province, commune and
 * postal-code lookups, each taking a User. It also has checks that enable or disable controls
 * based on the form's field values.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import app.model.User;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import contract.ActivityModelContract;

import java.util.Date;

public interface NetworkPowerOutageFirstPageFragmentPresenter extends ActivityModelContract {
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

    void getProvinces(User user);
    void getCommon(User user, String siglaProvincia);
    void getCAPs(User user, String siglaProvincia);
    /**
     * These Uservice variants take the same arguments as getProvinces, getCommon and getCAPs
     * above, so the two sets are interchangeable at the call site.
     */
    void getUserviceProvinces(User user);
    void getUserviceCommon(User user, String siglaProvincia);
    void getUserviceCAPs(User user, String siglaProvincia);
    /**
     * Receives the button itself rather than returning a flag, so the implementation can set its
     * state directly.
     */
    void disableOrEnableButton(String startDate, String endDate, String startHour, String endHour, String city, String address, String civic,
                               boolean checkBox, String otherPlaceText, String description, Button changeButton);
    /**
     * Returns void, so the outcome of the date and hour check cannot come back to the caller as a
     * return value.
     */
    void areDatesAndHoursOK(Date startDate, Date endDate, Date startTime, Date endTime, String datiChiamata);
    void disableOrEnableSave(String otherPlaceText, TextView saveButton);
}
