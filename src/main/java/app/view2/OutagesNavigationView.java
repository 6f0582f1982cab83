/*
 * Navigation contract for an outage flow. It can attach and filter a supplies search and open a
 * pod list page. It can also route a chosen Pod to one of several feature screens or home, show
 * loading and popups, and set a province title.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;

import java.util.ArrayList;

public interface OutagesNavigationView extends BaseView
{
    public void attachSearchSupplies();

    public void openSearchSuppliesFilter();

    public void openSearchSuppliesPODList(ArrayList<Pod> podArrayList, String info);

    public void goToPODListPage(Pod pod);

    public void showLoading();

    public void hideLoading();

    public void goToHome();

    /**
     * goToHome and goToHomeWithPod are separate methods, so going home without a pod needs no null
     * argument.
     */
    public void goToHomeWithPod(Pod pod);

    public void goToMeasures(Pod pod);

    public void goToOpenMeter(Pod pod);

    public void goToGSETerna(Pod pod);

    public void goToReportInterruption(Pod pod);

    public void goToVerifyInterruption(Pod pod);

    public void showOutagesDisabledPopup();

    public void showPopupErrorRefineSearch();

    public void changeToolbarTitle(String provinceName);

    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    public void showGenericError();

    public void showError(String text);

    public void showNotCancelableError(String text);

    public void showDatabaseGenericError(String text);

    public Context getCtx();
}
