/*
 * Contract for a compliance-status screen, used by whoever drives it. It covers loading toggles,
 * tab selection and tab-button visibility, and table or graph rendering of a ReadingsType with a
 * ComplianceStatusParcelable list. It also covers date selection and the popups for a send's
 * outcome, on top of BaseView's error and splash calls.
 */
package app.view2;

import android.content.Context;

import app.model.Pod;

import com.lorrivia.mobile.edistribuzione.model.ComplianceStatusParcelable;
import com.lorrivia.mobile.edistribuzione.model.ReadingsType;

import java.util.ArrayList;

public interface ComplianceStatusView extends BaseView
{
	public void hideLoading();

	public void showError(String err);

	public void showNoResults();

	public void attachIncentiveFragment(ArrayList<ComplianceStatusParcelable> arrayList);

	/**
	 * showTable and showGraph take the same first three arguments; only the trailing boolean
	 * differs, colouring for the table and bar scaling for the graph.
	 */
	public void showTable(ReadingsType body, ArrayList<ComplianceStatusParcelable> arrayList, String string, boolean colorGreenGrey);

	public void showGraph(ReadingsType body, ArrayList<ComplianceStatusParcelable> arrayList, String string, boolean showScaledUpBars);

	public void selectTabImmessa();

	public void hideTabButtons();

	public void showTabButtons();

	public void selectTabPrelevata();

	public void selectTabProdotta();

	public void attachDateSelection(String maxDate);

	public void hideComplianceStatus();

	public void showErrorPage(Pod pod);

	public void hideDescriptionTabButtons();

    public void showLoading();

	/**
	 * Overloads showError(String): an int argument binds here, a String argument binds to the
	 * inherited form.
	 */
	void showError(int resId);

	void showErrorDataAndClose();

	void showDescriptionTabButtons();

	public void showPopupSendComplianceStatusError();

	public void showPopupSendComplianceStatusSuccess();


	void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

	void showGenericError();

	void showNotCancelableError(String text);

	void showDatabaseGenericError(String text);

	Context getCtx();

}
