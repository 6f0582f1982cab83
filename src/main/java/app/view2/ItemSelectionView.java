/*
 * Item picker contract over GetSiglaProvinciaSigleResponse: receive the result list, report the
 * chosen item, or show an error and go back.
 */
package app.view2;

import android.content.Context;

import app.response.GetSiglaProvinciaSigleResponse;

import java.util.List;

/**
 * Vista per la selezione da una lista di elementi di base
 */
public interface ItemSelectionView extends BaseView
{
    public void showErrorAndGoBack();

    /**
     * PodResultListView has methods with these names but with String and Municipality parameters,
     * so a class implementing both gets overloads, not clashes.
     */
    public void onItemSelected(GetSiglaProvinciaSigleResponse item);

    public void onItemResults(List<GetSiglaProvinciaSigleResponse> result);

    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    public void showGenericError();

    public void showError(String text);

    public void showNotCancelableError(String text);

    public void showDatabaseGenericError(String text);

    public Context getCtx();
}
