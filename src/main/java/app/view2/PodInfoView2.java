/*
 * Pod detail contract: start from a Pod, show its details, supply the pod id parameter as a
 * String, and react to favourite and drawable-index changes.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;

public interface PodInfoView2 extends BaseView
{
    public void onViewStart(Pod pod);

    public void showPodInfoDetail(Pod pod);

    /**
     * Apart from getCtx, this is the only method here that returns a value.
     */
    public String getPODIdParam();

    public void onFavoriteChange(Pod pod);

    public void onDrawableIndexChange(Pod pod);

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
