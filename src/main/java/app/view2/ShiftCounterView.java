/*
 * Declares a draft-list screen for the shift counter: drafts or a no-result popup, resuming a
 * draft from GetDraftByIdData, the first to fourth pages, and error exits to the services menu or
 * draft list. Unlike DemolitionDraftsView it has goToHome but no showErrorAndGoToHome.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface ShiftCounterView extends BaseView {

    @Override
    Context getCtx();
    void showPopupNoResult();
    void setShowFilterFragmentStatus(boolean show);
    void setAreDraftsPresent(boolean areDraftPresent);
    void showLoading();
    void hideLoading();
    void goToHome();
    @Override
    void showError(String message);
    void showErrorAndGoToServicesMenu();
    void openCompilationHelpFilter();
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
    /**
     * Only the first page receives a pod string; the later page methods take no arguments.
     */
    void showFirstPage(String pod);
    void showSecondPage();
    void showThirdPage();
    void showFourthPage();
}
