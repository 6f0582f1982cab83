/*
 * Declares what a presenter can call on a multi-page draft screen. It combines the inherited
 * BaseView error and splash methods, loading indicators (one of them carries a message), numbered
 * page navigation, and the same filter, draft-list and POD-list callbacks found in
 * CompilationHelpView.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface DraftPagesView extends BaseView {
    @Override
    void showError(String error);

    @Override
    void showNotCancelableError(String error);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String error);

    @Override
    void goToSplash(boolean clearBackStack, boolean clearTask, boolean animation,
                    boolean fadeAnimation, boolean finishAll);
    @Override
    Context getCtx();

    void onNotPresentPODs();

    void openCompilationHelpFilter();

    void openCompilationHelpPODList(ArrayList<String> pods, boolean showFilter);

    void showErrorAndGoToDraftList();

    void showErrorAndGoToHome();

    void showErrorAndGoToServicesMenu();

    void showFourthPage();

    void showLoading();

    void hideLoading();

    void resumeDraft(String podId, GetDraftByIdData draftId);

    void showFirstPage();

    void showDrafts(ArrayList<DraftItemView> draftItemViewArrayList);

    void showSecondPage();

    void showThirdPage();

    void hideLoadingTextView();

    /**
     * Unlike showLoading, this takes a message string, so the text shown while waiting comes from
     * the caller. hideLoadingTextView is its counterpart.
     */
    void showLoadingTextView(String message);

    void setShowFilterFragmentStatus(boolean showFilter);

    void setAreDraftsPresent(boolean areDrafts);

    void setOnePOD(boolean onePOD);

    void showPopupNoResult();

    void goToHome();
}
