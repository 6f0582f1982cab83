/*
 * Declares a screen where startAlgorithm and openPDF each receive a bare URL string, and outcomes
 * are reported through showErrorPDFResponse, showSPIDPopupError or the restated BaseView errors.
 */
package app.view2;

import android.content.Context;

/**
 * Repeats the PDF members of DemolitionGripSecondPageView and adds startAlgorithm and showSPIDPopupError,
 * without extending that interface.
 */
public interface SpidAlgorithmView extends BaseView {

    @Override
    Context getCtx();
    /**
     * Both this and openPDF take a String; nothing in the types ties a given URL to one call or
     * the other.
     */
    void startAlgorithm(String url);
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
    void showSPIDPopupError();
}
