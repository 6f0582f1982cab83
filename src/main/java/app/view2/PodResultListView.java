/*
 * Municipality picker contract: receive results, report the chosen item as a String, or show an
 * error and go back.
 */
package app.view2;

import android.content.Context;

import app.model.Municipality;

import java.util.List;

/**
 * Vista per la selezione da una lista di elementi di base
 */
public interface PodResultListView extends BaseView
{
    public void showErrorAndGoBack();

    /**
     * The choice arrives as a String, although the results arrive as Municipality objects.
     */
    public void onItemSelected(String item);

    public void onItemResults(List<Municipality> result);

    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
