/*
 * Declares loading toggles and openPDF taking a URL string beside the restated BaseView members;
 * with no PDF-response error of its own, only BaseView's error methods remain for reporting
 * problems.
 */
package app.view2;

import android.content.Context;

public interface PdfLoadingView5 extends BaseView {

    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);
    @Override
    void showError(String message);
    @Override
    void showNotCancelableError(String message);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
    void showLoading();
    void hideLoading();
    void openPDF(String url);
}
