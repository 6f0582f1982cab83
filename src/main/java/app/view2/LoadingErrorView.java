/*
 * Its six members mirror BaseView's signatures exactly, so an implementer writes BaseView's
 * methods and nothing else.
 */
package app.view2;

import android.content.Context;

public interface LoadingErrorView extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
