/*
 * Profile screen contract: print GetUserDataResponse data, open the profile menu, confirm an
 * update, and show two specific errors.
 */
package app.view2;

import android.content.Context;

import app.response.GetUserDataResponse;

public interface ProfileView extends BaseView
{
    public void printData(GetUserDataResponse bean);

    public void openProfileMenu();

    /**
     * Both specific error calls take no text, unlike showError(String).
     */
    public void showErrorTelegramRequiresCancelSubs();

    public void showErrorDati();

    public void updateDone();

    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
