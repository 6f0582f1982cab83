/*
 * Adds three calls to BaseView: one that opens registration with a service-menu origin flag and a
 * message, and a pair for back navigation.
 */
package app.view2;

import android.content.Context;

public interface FullRegistrationView2 extends BaseView
{
    public void openFullRegistrationNoExistPhysical(boolean blnIsFromServiceMenu, String strMessage);
    /**
     * The two back calls, a request and a notification, take no arguments and return nothing.
     */
    public void requestGoBack();
    public void onGoBack();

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

    @Override
    Context getCtx();
}
