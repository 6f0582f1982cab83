/*
 * First-step contract for a reset flow: show the step, leave to the light home page or to login,
 * and keep BaseView's calls.
 */
package app.view2;

import android.content.Context;

public interface ResetFirstStepView extends BaseView
{
	public void showResetFirstStep();

	public void openLightHomePage();

	public void openLoginPage();

	@Override
	void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

	@Override
	void showGenericError();

	@Override
	void showError(String text);

	@Override
	void showNotCancelableError(String text);

	@Override
	void showDatabaseGenericError(String text);

	@Override
	Context getCtx();
}
