/*
 * Declares a draft-list screen close to DemolitionDraftsView, but as its own type: it resumes
 * drafts, shows a no-result popup, and moves only to the SPID second and third pages. It has no
 * fourth page and no loading-text members.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface DemolitionGripSPIDView extends BaseView {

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
    void openCompilationHelpPODList(ArrayList<String> pods, boolean filterIsVisible);
    void showDrafts(ArrayList<DraftItemView> drafts);
    /**
     * The first argument is named status, where sibling interfaces use draftId; Java parameter
     * names bind no caller, so only the implementer shows what this string must hold.
     */
    void resumeDraft(String status, GetDraftByIdData getDraftByIdData);
    void openDemolitionGripSPIDSecondPage();
    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);
    @Override
    void showNotCancelableError(String message);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
    void openDemolitionGripSPIDThirdPage();
    void showErrorAndGoToDraftList();
    void showFirstPage();
}
