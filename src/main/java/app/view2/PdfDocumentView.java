/*
 * Declares a PDF document screen's contract: the shared context and error callbacks, loading show
 * and hide, and opening a PDF passed as one encoded string.
 */
package app.view2;

import android.content.Context;

public interface PdfDocumentView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void openPDF(String encodedPDF);
    void showLoading();
    void hideLoading();
}
