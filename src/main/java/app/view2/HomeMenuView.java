/*
 * Home menu contract made of sixteen argument-free show or open calls for screens and popups, plus
 * two calls taking one boolean flag, alongside BaseView's error and splash calls.
 */
package app.view2;

import android.content.Context;

public interface HomeMenuView extends BaseView
{
    public void openFullRegistration();

    public void showNoPODPopup();

    public void showMeasures();

    public void showEpin();

    /**
     * showEPayment and showTracking are the only menu entries here that take an argument, a single
     * boolean.
     */
    public void showEPayment(boolean enelIds);

    public void showTracking(boolean enelIds);

    public void showServices();

    public void openHome();

    public void showENotify();

    public void showGSETerna();

    public void showQuoteSimulator();

    public void showOpenMeterPlan();

    public void showVerifyInterruption();

    public void showSelectPodPopup();

    public void showOutagesDisabledPopup();

    public void showReportInterruption();

    public void openLoginPage();

    public void showCommunicationsAndDocuments();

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
