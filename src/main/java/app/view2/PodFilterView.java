/*
 * Filter screen contract: start from a PODFilter and open the pod list, besides BaseView's calls.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.PODFilter;

public interface PodFilterView extends BaseView
{
    /**
     * This onViewStart takes a PODFilter and PodInfoView2's takes a Pod, so one class can
     * implement both as overloads.
     */
    public void onViewStart(PODFilter filter);

    public void openPODList();

    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    public void showGenericError();

    public void showError(String text);

    public void showNotCancelableError(String text);

    public void showDatabaseGenericError(String text);

    public Context getCtx();
}
