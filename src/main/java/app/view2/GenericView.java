/*
 * All six members are BaseView's signatures repeated unchanged, so implementing BaseView covers
 * this contract.
 */
package app.view2;

import android.content.Context;

public interface GenericView extends BaseView
{
	void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

	void showGenericError();

	void showError(String text);

	void showNotCancelableError(String text);

	void showDatabaseGenericError(String text);

	Context getCtx();
}
