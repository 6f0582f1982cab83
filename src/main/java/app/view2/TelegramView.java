/*
 * Declares the Telegram notification screen callbacks. It shares onGetValues, onViewStart,
 * showErrorAndSetSwitchToPreviousState and showTelegramError with PersonalizationView, but exits
 * through showErrorAndClose instead of the go-back variants.
 */
package app.view2;

import android.content.Context;

import config.NotificationChannel;
import app.model.User;
import app.response.GetSubscriptionsENotifyResponse;

public interface TelegramView extends BaseView {
    @Override
    void showError(String error);

    @Override
    void showNotCancelableError(String error);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String error);

    @Override
    void goToSplash(boolean clearBackStack, boolean clearTask, boolean animation,
                    boolean fadeAnimation, boolean finishAll);

    @Override
    Context getCtx();

    void onGetValues(User user, GetSubscriptionsENotifyResponse subscriptionsTelegram);

    void onViewStart(User user, GetSubscriptionsENotifyResponse subscriptionsTelegram);

    /**
     * Takes the NotificationChannel and the switch state from before the change, matching the
     * PersonalizationView signature.
     */
    void showErrorAndSetSwitchToPreviousState(NotificationChannel telegram, boolean previousStateSwitch);

    void showErrorAndClose();

    void showTelegramError(String s, boolean showOnlyMessage);
}
