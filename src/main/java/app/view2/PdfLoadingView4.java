package app.view2;

import android.content.Context;

/**
 * View orientata all'utilizzo di PDF all'interno dell'app
 */
public interface PdfLoadingView4 extends BaseView
{
	/**
	 * Adds only the loading calls and openPDF; the overrides restate BaseView.
	 */
	public void hideLoading();

	/**
	 * Shares its signature with DemolitionGripSPIDSecondPageView.openPDF, so one body can serve both.
	 */
	public void openPDF(String string);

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

	void showLoading();

	@Override
	Context getCtx();
}
