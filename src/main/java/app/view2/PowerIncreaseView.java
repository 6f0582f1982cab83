/*
 * Declares callbacks a presenter uses to drive a four-page screen: page switching, loading and
 * filter flags, draft lists, errors and helper screens. It extends BaseView and redeclares several
 * of its methods.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import app.response.GetDraftByIdData;

import java.util.ArrayList;

public interface PowerIncreaseView extends BaseView {
    /**
     * Only the first page takes a title. The other three pages take no arguments.
     */
    void showFirstPage(String title);
    void showSecondPage();
    void showThirdPage();
    void showFourthPage();
    void setShowFilterFragmentStatus(boolean filterStatus);
    void setAreDraftsPresent(boolean drafts);
    void showLoading();
    void hideLoading();
    void onNotPresentPODs();
    void showDrafts(ArrayList<DraftItemView> drafts);
    void setOnePOD(boolean isOnePod);
    void showPopupNoResult();
    /**
     * Unlike showError, these two take no message, and each names where the view goes afterwards.
     */
    void showErrorAndGoToDraftList();
    void showErrorAndGoToServicesMenu();
    @Override
    Context getCtx();
    void goToHome();
    void resumeDraft(String menuOption, GetDraftByIdData draftData);
    /**
     * The completed flag travels with the list, so the opened screen receives both in one call.
     */
    void openCompilationHelpPODList(ArrayList<String> listPodCF, boolean completed);
    void openCompilationHelpFilter();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
