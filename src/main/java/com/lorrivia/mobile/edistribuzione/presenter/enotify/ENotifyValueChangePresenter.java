/*
 * Declares the presenter calls for the screen where the value of one notification channel is
 * changed.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify;

import app.response.GetSubscriptionsENotifyResponse;

import android.content.Context;

import config.NotificationChannel;

import contract.ActivityModelContract;

/**
 * Interface showing the methods that are
 * available to the view.
 */

public interface ENotifyValueChangePresenter extends ActivityModelContract {

    void onViewStartReady();

    Context getContext();

    /**
     * Takes the chosen channel, its new value, a read-only flag and the current subscriptions
     * response in one call.
     */
    void onValueChanged(NotificationChannel channelSelected, String value, boolean isReadOnly, GetSubscriptionsENotifyResponse subscriptionsENotifyResponse);

}
