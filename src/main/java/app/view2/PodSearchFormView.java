/*
 * Pod search form contract: fill the province, typology, CAP and municipality spinners, prefill
 * the pod field and open a pod list. It also toggles loading and back-press and shows several
 * error popups.
 */
package app.view2;

import android.content.Context;

import app.model.Municipality;
import app.model.Pod;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.ArrayList;

public interface PodSearchFormView extends BaseView
{
    public void initProvincesSpinner(ArrayList<Provincia> tableResults);

    public void initTypologySpinner();

    /**
     * CAP entries arrive as plain strings, while provinces and municipalities arrive as model
     * objects.
     */
    public void initCAPsSpinner(ArrayList<String> provinceCAPsList);

    public void initCommonsSpinner(ArrayList<Municipality> municipalityList);

    public void openPODList(ArrayList<Pod> podlist);

    public void initPodEditText(String pod);

    public void hideLoading();

    public void showErrorAndGoToHome();

    public void showPopupError();

    public void showPopupErrorPodInserted();

    public void showPopupErrorRefineSearch();

    /**
     * One boolean toggles back-press both ways: false disables it and true re-enables it.
     */
    public void setBackPressEnabled(boolean b);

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

    void showLoading();

    @Override
    Context getCtx();
}
