/*
 * Third-page contract: loading toggles, opening a PDF by URL and a PDF response error, plus the
 * BaseView methods.
 */
package app.view2;

import android.content.Context;

public interface RequestTracedImplantsThirdPageView extends BaseView {
    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin, boolean fromScreenOff, boolean appInBackground);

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

    /**
     * The document location arrives as a String url, and showErrorPDFResponse takes no details.
     */
    void openPDF(String url);

    void showErrorPDFResponse();
}
