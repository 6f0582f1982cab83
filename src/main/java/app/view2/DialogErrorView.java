/*
 * Each member repeats a BaseView signature unchanged, so this contract asks for BaseView's six
 * methods and nothing more.
 */
package app.view2;

import android.content.Context;

public interface DialogErrorView extends BaseView
{
	@Override
	void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

	void showGenericError();

	void showError(String text);

	void showNotCancelableError(String text);

	void showDatabaseGenericError(String text);

	Context getCtx();
}
