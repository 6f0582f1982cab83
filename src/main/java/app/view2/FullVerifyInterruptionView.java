/*
 * Outage-check screen contract: take a pod list, build the list from a full name plus outage info,
 * toggle loading, and leave via home or an error-and-back route.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;
import app.response.GetOutagesInfoResponseData;

import java.util.List;

public interface FullVerifyInterruptionView extends BaseView
{
    /**
     * Takes the list as an argument and returns void, so despite the get prefix the data flows
     * into the view.
     */
    public void getPods(List<Pod> podlist);

    public void hideLoading();

    public void showErrorAndGoBack();

    public void initRecyclerView(String fullname, GetOutagesInfoResponseData outagesInfo);

    public void goToHome();

    @Override
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    @Override
    void showGenericError();

    @Override
    void showError(String text);

    @Override
    void showNotCancelableError(String text);

    @Override
    void showDatabaseGenericError(String text);

    public void showLoading();

    @Override
    Context getCtx();
}
