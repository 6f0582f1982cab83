/*
 * Declares a report-interruption screen's contract: the shared error callbacks, loading control,
 * and navigation home or to light or full variants.
 */
package app.view2;

import android.content.Context;

public interface ReportInterruptionView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void showLoading();
    void hideLoading();
    /**
     * The light and full variants are separate callbacks, so the caller chooses which one to
     * request.
     */
    void showLightReportInterruption();
    void showFullReportInterruption();
    void goToHome();
}
