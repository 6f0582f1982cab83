/*
 * Declares loading toggles, openPDF taking a URL string and a dedicated showErrorPDFResponse,
 * beside the restated BaseView members; PdfResponseLoadingView lists the same members as a
 * separate type.
 */
package app.view2;

import android.content.Context;

public interface DemolitionGripSecondPageView extends BaseView {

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
    void showErrorPDFResponse();
    void openPDF(String url);
}
