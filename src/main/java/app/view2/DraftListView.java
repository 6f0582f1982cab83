/*
 * Screen contract for a draft list: it shows drafts, switches among three pages, records whether
 * drafts exist and whether the filter fragment is shown, and resumes a chosen draft from its data.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import app.response.GetDraftByIdData;

import java.util.ArrayList;

public interface DraftListView extends BaseView {
    void goToHome();
    @Override
    void showError(String error);
    void showLoading();
    void hideLoading();
    void showDrafts(ArrayList<DraftItemView> drafts);
    void showFirstPage();
    /**
     * The boolean selects a variant of the second page, while showFirstPage and showThirdPage take
     * no argument.
     */
    void showSecondPage(boolean onePod);
    void showThirdPage();
    void setShowFilterFragmentStatus(boolean filterStatus);
    void setAreDraftsPresent(boolean drafts);
    void hideLoadingTextView();
    void showLoadingTextView(String message);
    @Override
    Context getCtx();
    void showErrorAndGoToServicesMenu();
    void showErrorAndGoToDraftList();
    /**
     * Receives a menu option string together with the data of one draft.
     */
    void resumeDraft(String menuOption, GetDraftByIdData draftData);
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
