/*
 * Only BaseView's six methods are declared here, each with its signature unchanged, so this
 * contract adds no obligation.
 */
package app.view2;

import android.content.Context;

public interface OpenDocumentView extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
