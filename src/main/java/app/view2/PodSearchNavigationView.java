/*
 * Navigation contract for pod search: draw the start views from a User session, open filter pages
 * by province, city and region, and open the list, info and modify pages or go back.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface PodSearchNavigationView extends BaseView
{
    public void showStartViews(User session);

    public void openPODFilter();

    public void openPODList();

    public void openPODInfo(String codeFromQRscan);

    public void openPODModify(String idFromInputBox);

    public void openPODFilterProvince();

    public void openPODFilterCity();

    public void openPODFilterRegion();

    /**
     * The only method here returning a boolean, which gives the caller the outcome of the attempt
     * to go back.
     */
    public boolean openPreviousPage(User session);

    @Override
    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    @Override
    public void showGenericError();

    @Override
    public void showError(String text);

    @Override
    public void showNotCancelableError(String text);

    @Override
    public void showDatabaseGenericError(String text);

    @Override
    public Context getCtx();
}
