/*
 * Declares the callbacks for the splash and logout flow. A presenter queries the view through
 * several boolean getters (biometric access, token invalidation, explicit logout, return from the
 * version or message screens). It then routes to home, login, light registration, the version
 * check or the messages, or exits.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView;

import java.util.ArrayList;

import app.model.User;

public interface SplashLogoutView extends BaseView {
    @Override
    void showError(String error);

    void goToHomeScreen(User user);

    @Override
    void showNotCancelableError(String error);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String error);

    @Override
    void goToSplash(boolean clearBackStack, boolean clearTask, boolean animation,
                    boolean fadeAnimation, boolean finishAll);

    @Override
    Context getCtx();

    void openLoginScreen();

    void goToLightRegistration();

    void showErrorAndRestartApp();

    void forceExitApp();

    boolean returnedFromCheckVersionOrShowMessages();

    boolean getOnBiometricAccess();

    void goToLoginScreen();

    /**
     * The boolean buttonNo is passed both to this method and to openShowMessagesActivity.
     */
    void openCheckVersionActivity(String title, String description, String url, String buttonText, boolean buttonNo);

    void openShowMessagesActivity(ArrayList<ShowMessagesItemView> showMessages, boolean buttonNo);

    boolean mustInvalidateToken();

    void checkBiometricDecrypt();

    boolean explicitLogout();
}
