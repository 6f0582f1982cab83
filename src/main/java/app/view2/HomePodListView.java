package app.view2;

import android.content.Context;

import app.model.Pod;
import app.response.GetOutagesInfoResponseData;

import java.util.List;

/**
 * Same members as FullVerifyInterruptionView, except the pod list arrives through showPods instead of getPods;
 * the two are still unrelated types.
 */
public interface HomePodListView extends BaseView
{
    public void showPods(List<Pod> podlist);

    public void hideLoading();


    public void showErrorAndGoBack();

    public void initRecyclerView(String fullname, GetOutagesInfoResponseData outagesInfo);

    /**
     * Overrides restate BaseView signatures and add nothing to implement.
     */
    @Override
    public void showGenericError();

    @Override
    public void showError(String text);

    @Override
    public void showNotCancelableError(String text);

    @Override
    public void showDatabaseGenericError(String text);

    public void showLoading();

    public void goToHome();

    @Override
    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    @Override
    public Context getCtx();
}
