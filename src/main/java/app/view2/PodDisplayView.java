/*
 * Pod list display contract: receive the pods to show, toggle loading, and report a data error and
 * close.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;

import java.util.List;

/**
 * Vista che mostra un elenco di pod
 */
public interface PodDisplayView extends BaseView
{
    public void displayPods(List<Pod> podList);

    /**
     * Takes no text, unlike showError(String), and has the same signature as
     * ComplianceStatusView's showErrorDataAndClose.
     */
    public void showErrorDataAndClose();

    public void hideLoading();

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

    public void showLoading();

    @Override
    public Context getCtx();
}
