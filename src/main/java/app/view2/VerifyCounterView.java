/*
 * Counter verification flow contract. It covers loading, exits to the draft list, services menu or
 * home, opening filter and POD list screens, single-POD and filter flags, draft display,
 * empty-result signals, four page switches and resuming a draft.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface VerifyCounterView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showLoading();

    void hideLoading();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    void showErrorAndGoToDraftList();

    void showErrorAndGoToServicesMenu();

    void goToHome();

    void openCompilationHelpFilter();

    /**
     * Receives POD ids as Strings plus an isSinglePod flag; setOnePOD sets a similar flag through
     * a separate call.
     */
    void openCompilationHelpPODList(ArrayList<String> podIdList, boolean isSinglePod);

    void setOnePOD(boolean onePOD);

    void setAreDraftsPresent(boolean areDraftsPresent);

    void setShowFilterFragmentStatus(boolean showFilterFragment);

    void showDrafts(ArrayList<DraftItemView> drafts);

    void onNotPresentPODs();

    void showPopupNoResult();

    /**
     * Unlike the other page methods, showFirstPage takes an errorMessage String; the second to
     * fourth pages take none.
     */
    void showFirstPage(String errorMessage);

    void showSecondPage();

    void showThirdPage();

    void showFourthPage();

    void resumeDraft(String processKey, GetDraftByIdData data);

    @Override
    Context getCtx();
}
