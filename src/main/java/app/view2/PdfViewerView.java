/*
 * Declares a PDF viewer's contract: loading control, the shared error callbacks plus
 * showErrorPDFResponse, a no-argument error, and opening a PDF from an encoded string.
 */
package app.view2;

import android.content.Context;

public interface PdfViewerView extends BaseView {

    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorPDFResponse();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void openPDF(String encondingPdf);
    void hideLoading();
}
