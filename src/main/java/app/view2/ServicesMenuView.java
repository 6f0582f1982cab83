/*
 * Services menu contract: sixteen show calls, each handed a ServiceMenuItem, plus login,
 * registration, SPID registration and popup calls, and BaseView's error and splash calls.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;

public interface ServicesMenuView extends BaseView
{
    public void openFullRegistration();

    public void openLoginPage();

    /**
     * Every service entry takes the same ServiceMenuItem type, which PodDraftListView exposes
     * through getMenuItem.
     */
    public void showDemolitionGrip(ServiceMenuItem menuItem);

    public void showDemolitionGripSPID(ServiceMenuItem menuItem);

    public void showShiftImplants(ServiceMenuItem menuItem);

    public void showRequestTracedImplants(ServiceMenuItem menuItem);

    public void showVerifyTension(ServiceMenuItem menuItem);

    public void showPowerIncrease(ServiceMenuItem menuItem);

    public void showPowerDecrease(ServiceMenuItem menuItem);

    public void showPowerDecreaseSPID(ServiceMenuItem menuItem);

    public void showVerifyCounter(ServiceMenuItem menuItem);

    public void showShiftCounter(ServiceMenuItem menuItem);

    public void showNewConnection(ServiceMenuItem menuItem);

    public void showFOC(ServiceMenuItem menuItem);

    public void showSubdivision(ServiceMenuItem menuItem);

    public void showNetworkPowerOutage(ServiceMenuItem menuItem);

    public void showOtherRequests(ServiceMenuItem menuItem);

    public void showCollectiveConnection(ServiceMenuItem menuItem);

    public void showNoPODPopup();

    public void showPopupValidatePOD();

    @Override
    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    @Override
    public void showError(String text);

    @Override
    public void showNotCancelableError(String text);

    @Override
    public void showDatabaseGenericError(String text);

    @Override
    public Context getCtx();

    /**
     * Takes rgfRispostaSPID first and a return flag second; FullRegistrationView2's open call
     * takes its flag and message in the opposite order.
     */
    public void openSPIDRegistration(String rgfRispostaSPID, boolean isReturningFromServiceMenu);
}
