/*
 * Declares a fourth-page screen's contract: the shared error callbacks, loading control and
 * opening a PDF.
 */
package app.view2;

import android.content.Context;

public interface NewConnectionFourthPageView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    /**
     * The PDF is handed over as a single encoded string.
     */
    void openPDF(String encodedPDF);
    void showLoading();
    void hideLoading();
}
