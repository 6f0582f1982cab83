/*
 * Draft-list screen contract: show or resume drafts, open the compilation-help list and filter
 * pages, and step through first, second and third pages. State is recorded through boolean
 * setters, and errors are routed to the services menu, the draft list or back.
 */
package app.view2;

import android.content.Context;

import app.response.GetDraftByIdData;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;

import java.util.ArrayList;

/**
 * Shares most members with VerifyTensionMvpView, with identical signatures, so a class
 * implementing both writes each shared method once.
 */
public interface PodDraftListView extends BaseView
{
	public void showLoading();

	public void hideLoading();

	public void showDrafts(ArrayList<DraftItemView> items);

	public void resumeDraft(String wiNumber, GetDraftByIdData data);

	public void openCompilationHelpPODList(ArrayList<String> issuedListTitles, boolean isPODActionFilterApplied);

	public void openCompilationHelpFilter();

	public void openOtherRequestsSecondPage();
	
	public void openOtherRequestsThirdPage();

	public void onNotPresentPODs();

	/**
	 * setAreDraftsPresent, setOnePOD and setShowFilterFragmentStatus pass state into the view, and
	 * none returns a value.
	 */
	public void setAreDraftsPresent(boolean val);

	public void setOnePOD(boolean onePodStatus);

	public void setShowFilterFragmentStatus(boolean val);

	public void showErrorAndGoToServicesMenu();

	public void showErrorAndGoToDraftList();

	public void showErrorAndGoBack();

	/**
	 * Unlike VerifyTensionMvpView, this view exposes a ServiceMenuItem.
	 */
	public ServiceMenuItem getMenuItem();

	/**
	 * A class that also implements VerifyTensionMvpView keeps two showFirstPage overloads, one
	 * taking one String and one taking two.
	 */
	public void showFirstPage(String title, String subtitle);

	public void showPopupNoResult();

	public void hideLoadingTextView();

	/**
	 * showLoadingTextView takes the text to show; hideLoadingTextView, like hideLoading, takes no
	 * argument.
	 */
	public void showLoadingTextView(String text);

	Context getCtx();

	void showGenericError();

	void showError(String text);

	void showNotCancelableError(String text);

	void showDatabaseGenericError(String text);

	void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

	public void goToHome();
}
