/*
 * Only BaseView's six signatures appear here, redeclared unchanged, so an implementer of BaseView
 * already satisfies this contract's body.
 */
package app.view2;

import android.content.Context;

public interface DeleteProfileView extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
