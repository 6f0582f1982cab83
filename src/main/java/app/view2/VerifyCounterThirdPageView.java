/*
 * Declares a third-page screen's contract: the shared error callbacks, loading control and opening
 * a PDF from an encoded string.
 */
package app.view2;

import android.content.Context;

public interface VerifyCounterThirdPageView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void openPDF(String encondingPdf);
    void showLoading();
    void hideLoading();
    /**
     * showErrorPDFResponse is a no-argument error, separate from showError(String).
     */
    void showErrorPDFResponse();
}
