/*
 * Has the same shape as PdfErrorView without the dedicated PDF error callback. It adds loading
 * toggles and openPDF, which takes a path string, on top of BaseView's methods.
 */
package app.view2;

import android.content.Context;

public interface PdfLoadingView extends BaseView {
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
}
