package app.view2;

import android.content.Context;

/**
 * Interfaccia di base comune alle View dell'app
 */
public interface BaseView
{
    /**
     * Riporta l'app alla splash
     */
    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    /**
     * Richiede il contesto corrente
     * @return il context della view
     */
    public Context getCtx();

    /**
     * Every interface in this package redeclares these members; redeclaring changes no contract,
     * so one method per signature serves them all.
     */
    public void showError(String text);

    public void showNotCancelableError(String text);

    public void showGenericError();

    public void showDatabaseGenericError(String text);
}
