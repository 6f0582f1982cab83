/*
 * Declares a tracking detail screen's contract: loading control, error callbacks including one
 * that goes back, a start fragment, and a basic-user error.
 */
package app.view2;

import android.content.Context;

public interface TrackingDetailView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoBack();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    void showStartFragment();
    /**
     * requestId and type are both strings, so swapping them still compiles.
     */
    void openTrackingDetail(String requestId,String type);
    void showDetailTrackingBasicUserError();
}
