/*
 * Declares a PDF-opening screen on top of BaseView's inherited methods. A presenter toggles
 * loading, passes a path string to open, or calls a dedicated no-argument PDF error callback.
 */
package app.view2;

import android.content.Context;

public interface PdfErrorView extends BaseView {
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

    void showLoading();

    void hideLoading();

    void openPDF(String path);

    void showErrorPDFResponse();
}
