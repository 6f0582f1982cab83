/*
 * Declares what a paged draft screen offers its presenter: loading indicators with and without a
 * text view, exits to the draft list, services menu or home, flags for draft presence and filter
 * visibility, draft list display, three page switches, and resuming a draft.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

/**
 * Extends BaseView. Unlike RequestTracedImplantsView, it declares no fourth page and no showErrorAndGoBack.
 */
public interface DraftsPagesView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    void showLoading();

    void showLoadingTextView(String text);

    void hideLoading();

    void hideLoadingTextView();


    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    void showErrorAndGoToDraftList();

    void showErrorAndGoToServicesMenu();

    void goToHome();

    void setAreDraftsPresent(boolean areDraftsPresent);

    void setShowFilterFragmentStatus(boolean showFilterFragment);

    void showDrafts(ArrayList<DraftItemView> drafts);

    void showFirstPage();

    /**
     * isLongText is the only input any page switch here takes; the first and third pages are shown
     * without arguments.
     */
    void showSecondPage(boolean isLongText);

    void showThirdPage();

    void resumeDraft(String processKey, GetDraftByIdData data);

    @Override
    Context getCtx();
}
