/*
 * Nothing is added to BaseView: its six methods reappear with identical signatures, and they are
 * all an implementer must write.
 */
package app.view2;

import android.content.Context;

public interface ErrorOnlyView2 extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
