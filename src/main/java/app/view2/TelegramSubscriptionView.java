/*
 * Declares the callbacks for a Telegram subscription screen, added to BaseView's methods. They
 * cover loading toggles, a confirmation for a saved User, a list of available
 * ServiceENotifyResponse services to render, and error exits.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.model.User;
import app.response.GetSubscriptionsENotifyResponse;
import app.response.ServiceENotifyResponse;

public interface TelegramSubscriptionView extends BaseView {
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

    void hideLoading();

    void showLoading();

    void showTelegramSaved(User user);

    void initRecyclerView(User user, List<ServiceENotifyResponse> availableServices);

    /**
     * Unlike the plain error methods, this receives the User and the subscriptions response
     * together with the error.
     */
    void showErrorTelegramRequiresCancelSubs(User user, GetSubscriptionsENotifyResponse subscriptionsTelegram);

    void showErrorAndGoToHome();
}
