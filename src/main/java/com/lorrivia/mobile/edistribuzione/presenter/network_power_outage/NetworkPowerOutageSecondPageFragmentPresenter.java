/*
 * Declares a presenter contract with the shared lifecycle and token-error methods, plus one check
 * that enables or disables a button.
 */
package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage;

import android.content.Context;
import android.widget.Button;

import contract.ActivityModelContract;

public interface NetworkPowerOutageSecondPageFragmentPresenter extends ActivityModelContract {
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

    /**
     * Unlike the first-page version, this check takes only dates, hours and a commune. It has no
     * address, civic number, description or checkbox.
     */
    void disableOrEnableButton(String startDate, String endDate, String startHour, String endHour, String commune, Button changeButton);
}
