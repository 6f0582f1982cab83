/*
 * Contract for a POD detail screen: it attaches a response and its pod id, toggles loading, and
 * shows success or error popups after a send.
 */
package app.view2;

import android.content.Context;

import app.response.OpenMeterPlanItemResponse;

public interface PodInfoView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin, boolean fromScreenOff, boolean appInBackground);

    /**
     * The podId String is passed separately from the OpenMeterPlanItemResponse instead of being
     * read from it.
     */
    void attachPodInfo(OpenMeterPlanItemResponse response, String podId);

    @Override
    void showDatabaseGenericError(String method);

    void showLoading();

    void hideLoading();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();

    void showPopupSendOpenMeterPlanSuccess();

    void showPopupSendOpenMeterPlanError();

}
