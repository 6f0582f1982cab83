/*
 * Adds PDF handling to the restated view calls: loading toggles, openPDF with a path string and
 * showErrorPDFResponse. Each @Override member must match a BaseView method or compilation fails.
 */
package app.view2;

import android.content.Context;

public interface PowerIncreaseThirdPageView extends BaseView {
    void openPDF(String path);
    void showLoading();
    void hideLoading();
    @Override
    Context getCtx();
    void showErrorPDFResponse();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
