/*
 * Declares the calls its presenter can make: leaving for the splash with five flags, four kinds of
 * error display and a Context getter.
 */
package app.view2;

import android.content.Context;

/**
 * Nothing beyond BaseView's six methods is required.
 */
public interface DemolitionGripFourthPageView extends BaseView
{
    void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    void showGenericError();

    void showError(String text);

    void showNotCancelableError(String text);

    void showDatabaseGenericError(String text);

    Context getCtx();
}
