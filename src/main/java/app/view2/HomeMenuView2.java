/*
 * Declares the home menu's calls: onViewStart receives the User, and other members open or show
 * ENotify, measures, EPin, home validation, full registration or the login web page, plus popups
 * for no POD or POD selection.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface HomeMenuView2 extends BaseView {

    @Override
    Context getCtx();

    void onViewStart(User user);

    void showENotify();

    void showNoPODPopup();

    void openHomeValidate();

    void showSelectPodPopup();

    void openFullRegistration();

    void showMeasures();

    void showEPin();

    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);

    @Override
    void showError(String message);

    void openLoginWebPage();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showDatabaseGenericError(String message);

    @Override
    void showGenericError();
}
