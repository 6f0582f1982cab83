/*
 * Turns a toggle of one notification channel switch into a presenter update. The selector picks
 * EMAIL, SMS or TELEGRAM, and onValueChanged receives the new checked state along with the
 * fragment's personalization type and current subscriptions.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.e_notify;

import android.widget.CompoundButton;

import com.lorrivia.mobile.edistribuzione.ui.util.ScreenOrientation;

import config.NotificationChannel;

public final class ENotifyPersonalizeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ENotifyPersonalizeFragment owner;
    public final int selector;

    public ENotifyPersonalizeCheckedListener(ENotifyPersonalizeFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Every branch locks the orientation and disables the fragment's views before calling the
        // presenter. The branches differ only in the channel: 0 is EMAIL, 1 is SMS, and any other
        // value is TELEGRAM.
        switch (selector) {
            case 0:
                ScreenOrientation.lockOrientation(owner, true);
                owner.enableViews(false);
                owner.getPresenter().onValueChanged(NotificationChannel.EMAIL, owner.getPersonalizationTypeParam(), isChecked, owner.getSubscriptionsENotifyResponse());
                break;
            case 1:
                ScreenOrientation.lockOrientation(owner, true);
                owner.enableViews(false);
                owner.getPresenter().onValueChanged(NotificationChannel.SMS, owner.getPersonalizationTypeParam(), isChecked, owner.getSubscriptionsENotifyResponse());
                break;
            default:
                ScreenOrientation.lockOrientation(owner, true);
                owner.enableViews(false);
                owner.getPresenter().onValueChanged(NotificationChannel.TELEGRAM, owner.getPersonalizationTypeParam(), isChecked, owner.getSubscriptionsENotifyResponse());
                break;
        }
    }
}
