/*
 * Multi-page request screen contract: show the first to fourth pages, list and resume drafts, and
 * open compilation-help pages. State is held through boolean setters, and errors are routed to the
 * services menu or the draft list.
 */
package app.view2;

import android.content.Context;

import app.response.GetDraftByIdData;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

public interface VerifyTensionMvpView extends BaseView
{
	public void showLoading();

	public void hideLoading();

	public void showFirstPage(String strTitle);

	/**
	 * showSecondPage, showThirdPage and showFourthPage take no arguments, unlike showFirstPage.
	 */
	public void showSecondPage();

	public void showThirdPage();

	public void showFourthPage();

	public void showDrafts(ArrayList<DraftItemView> items);

	public void resumeDraft(String wiNumber, GetDraftByIdData data);

	public void openCompilationHelpPODList(ArrayList<String> issuedListTitles, boolean isPODActionFilterApplied);

	public void openCompilationHelpFilter();

	/**
	 * Takes and returns nothing, so the absence of pods is signalled only by the call itself.
	 */
	public void onNotPresentPODs();

	public void setAreDraftsPresent(boolean val);

	public void setOnePOD(boolean onePodStatus);

	public void setShowFilterFragmentStatus(boolean val);

	public void showErrorAndGoToServicesMenu();

	public void showErrorAndGoToDraftList();

	public void showPopupNoResult();

	Context getCtx();

	void showGenericError();

	void showError(String text);

	void showNotCancelableError(String text);

	void showDatabaseGenericError(String text);

	void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

	public void goToHome();
}
