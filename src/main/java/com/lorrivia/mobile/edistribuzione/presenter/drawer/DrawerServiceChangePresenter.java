package com.lorrivia.mobile.edistribuzione.presenter.drawer;

import app.response.GetSubscriptionsENotifyResponse;

import android.content.Context;

import config.NotificationChannel;

import contract.ActivityModelContract;

/**
 * Interface showing the Drawer Service Change methods that are
 * available to the view.
 */

public interface DrawerServiceChangePresenter extends ActivityModelContract {

    void onViewStartReady();

    Context getContext();

    /**
     * Receives the channel, its new on/off flag and the subscriptions response it belongs to.
     */
    void onChangeService(NotificationChannel service, boolean isActive, GetSubscriptionsENotifyResponse subscriptions);

}
