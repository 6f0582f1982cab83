/*
 * Declares the callbacks for a notification personalization screen. A presenter hands it a User
 * with a GetSubscriptionsENotifyResponse at start and in onGetValues, reports errors in several
 * forms, and reads the personalization type back from the view as a String.
 */
package app.view2;

import android.content.Context;

import config.NotificationChannel;
import app.model.User;
import app.response.GetSubscriptionsENotifyResponse;

public interface PersonalizationView extends BaseView {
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

    void onViewStart(User user, GetSubscriptionsENotifyResponse subscriptionsTelegram);

    void showTelegramError(String message, boolean showOnlyMessage);

    void onGetValues(User user, GetSubscriptionsENotifyResponse subscriptionsTelegram);

    void showErrorAndGoBack();

    String getPersonalizationTypeParam();

    /**
     * Receives the NotificationChannel whose switch changed together with its previous boolean
     * state, paired with the error.
     */
    void showErrorAndSetSwitchToPreviousState(NotificationChannel notificationChannel2, boolean previousStateSwitch);

    void showErrorAndGoBackWithMessage(String error);
}
