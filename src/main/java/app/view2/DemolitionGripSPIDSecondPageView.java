/*
 * Screen contract that pairs a loading indicator with PDF handling. It can start work from the
 * lnk_contratto string, open a PDF by path, and report PDF-response or SPID errors.
 */
package app.view2;

import android.content.Context;

/**
 * View orientata all'utilizzo di PDF all'interno dell'app
 */
public interface DemolitionGripSPIDSecondPageView extends BaseView
{
    public void showLoading();

    public void hideLoading();

    public void showError(String text);

    public void showErrorPDFResponse();

    /**
     * startAlgorithm returns nothing; within this interface the only ways to report back are
     * openPDF and the error methods.
     */
    public void startAlgorithm(String lnk_contratto);

    public void openPDF(String path);

    public void showSPIDPopupError();

    @Override
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    @Override
    void showGenericError();

    @Override
    void showNotCancelableError(String text);

    @Override
    void showDatabaseGenericError(String text);

    @Override
    Context getCtx();
}
