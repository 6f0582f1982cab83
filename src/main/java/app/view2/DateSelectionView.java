/*
 * Date-picking screen contract: show a chosen date as text, open a dialog seeded with a year and a
 * month, and preselect a date, besides BaseView's calls.
 */
package app.view2;

import android.content.Context;

/**
 * Vista per la selezione di una data da parte dell'utente
 */
public interface DateSelectionView extends BaseView
{
    public void displayDate(String data);

    public void displayDateDialog(int initYear, int initMonth);

    /**
     * An int argument resolves to this overload, while a String goes to showError(String).
     */
    public void showError(int stringId);

    public void selectDate(String lastDate);

    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    public void showGenericError();

    public void showError(String text);

    public void showNotCancelableError(String text);

    public void showDatabaseGenericError(String text);

    public Context getCtx();
}
