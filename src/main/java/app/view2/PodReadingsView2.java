/*
 * Pod readings contract: supply a parameter string, start from a Pod and a list, and show the
 * readings for one Pod.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;

import java.util.List;

public interface PodReadingsView2 extends BaseView
{
    public String getPedPodParams();

    /**
     * Takes the selected Pod and the whole list, whereas PodInfoView2's onViewStart takes only a
     * Pod.
     */
    public void onViewStart(Pod pod, List<Pod> podlist);

    public void showReadings(Pod pod);

    @Override
    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
