/*
 * Declares the calls a demolition-drafts screen must handle: a draft list or a no-result popup,
 * resuming a draft with its GetDraftByIdData, moving from the first to the fourth grip page, and
 * error exits that also navigate home, to the services menu or to the draft list. Nothing here
 * fixes a call order; the caller picks the sequence.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface DemolitionDraftsView extends BaseView {

    @Override
    Context getCtx();
    void showPopupNoResult();
    void setShowFilterFragmentStatus(boolean show);
    void setAreDraftsPresent(boolean areDraftPresent);
    void showLoading();
    void hideLoading();
    void goToHome();
    void showErrorAndGoToHome();
    @Override
    void showError(String message);
    void showErrorAndGoToServicesMenu();
    void openCompilationHelpFilter();
    /**
     * POD codes arrive as plain strings, together with the current visibility of the filter.
     */
    void openCompilationHelpPODList(ArrayList<String> pods, boolean filterIsVisible);
    void showDrafts(ArrayList<DraftItemView> drafts);
    void resumeDraft(String draftId, GetDraftByIdData draftData);
    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);
    @Override
    void showNotCancelableError(String message);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
    void showErrorAndGoToDraftList();
    void showFirstPage();
    void openDemolitionGripSecondPage();
    void openDemolitionGripThirdPage();
    void openDemolitionGripFourthPage();
    /**
     * A loading indicator that carries a message, kept apart from the plain showLoading and
     * hideLoading pair.
     */
    void showLoadingTextView(String message);
    void hideLoadingTextView();
}
