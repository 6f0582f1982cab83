/*
 * Declares no new behaviour: all six members match BaseView exactly, so implementing it is the
 * same as implementing BaseView.
 */
package app.view2;

import android.content.Context;

public interface DefaultErrorView extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
