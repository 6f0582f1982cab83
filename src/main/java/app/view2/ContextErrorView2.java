/*
 * Every member repeats a BaseView signature unchanged, so BaseView's six methods are the whole
 * obligation of an implementer.
 */
package app.view2;

import android.content.Context;

public interface ContextErrorView2 extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
