/*
 * Declares the screen contract for a draft and POD selection flow. A presenter reports errors
 * through the inherited BaseView methods, toggles loading, and moves the screen between pages,
 * filter and POD list. It feeds the screen lists of POD strings and DraftItemView entries.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface CompilationHelpView extends BaseView {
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

    /**
     * The showFilter flag travels here together with the POD list, while
     * setShowFilterFragmentStatus sets a flag of the same kind on its own.
     */
    void openCompilationHelpPODList(ArrayList<String> pods, boolean showFilter);

    void showErrorAndGoToDraftList();

    void showErrorAndGoToHome();

    void showErrorAndGoToServicesMenu();

    void openPowerDecreaseSPIDSecondPage();

    void showLoading();

    void hideLoading();

    /**
     * Passes the POD identifier alongside the GetDraftByIdData received for it, as two separate
     * arguments.
     */
    void resumeDraft(String podId, GetDraftByIdData draftId);

    void openPowerDecreaseSPIDThirdPage();

    void showDrafts(ArrayList<DraftItemView> draftItemViewArrayList);

    void showFirstPage();

    void setShowFilterFragmentStatus(boolean showFilter);

    void setAreDraftsPresent(boolean areDrafts);

    void setOnePOD(boolean onePOD);

    void showPopupNoResult();

    void goToHome();
}
