package app.view2;

import android.content.Context;

/**
 * Same members as DemolitionGripSecondPageView, but a separate type; neither can be passed where the other is
 * expected.
 */
public interface PdfResponseLoadingView extends BaseView {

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
