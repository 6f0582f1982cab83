/*
 * Declares a screen that both shows and holds flow state: it displays full, light or multisite
 * mode for a User, opens home, login, interruption and service screens, shows phone, POD and
 * ENotify popups, and stores a next ServiceType action that getUserNextAction must return.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.ServiceType;

import app.model.User;

public interface ServiceFlowView extends BaseView {

    @Override
    Context getCtx();

    void showModeFull(User user);

    void showModeLight(User user);

    void showModeMultisite(User user, boolean multisite);

    void showENotifyConfig();

    void openHomePage();

    void openLoginPage();

    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);

    void showPopupNoPhoneFull();

    void showNoPODPopup();

    @Override
    void showError(String message);

    void showPopupNoPhoneLight();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showDatabaseGenericError(String message);

    @Override
    void showGenericError();

    void showFullRegistrationProcess();

    void openVerifyInterruption();

    void openReportInterruption();

    void showENotifyConfigWarning();

    void showErrorDataAndClose();

    /**
     * With getUserNextAction this makes the implementer keep a ServiceType between calls; the
     * interface sets no value for a read that comes before any write.
     */
    void setUserNextAction(ServiceType nextAction);

    void setEndOutageProcessInProgress(boolean inProgress);

    ServiceType getUserNextAction();

    /**
     * Takes the service as a plain String code, not as a ServiceType.
     */
    void openService(String code);
}
