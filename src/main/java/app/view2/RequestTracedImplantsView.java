/*
 * Paged request flow contract. It has loading indicators, exits to the draft list, services menu
 * or home, draft presence and list display, first to fourth page switches, resuming a draft by
 * process key and data, and a go-back error.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface RequestTracedImplantsView extends BaseView {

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

    void showDrafts(ArrayList<DraftItemView> drafts);

    void showFirstPage();

    void showSecondPage(boolean isLongText);

    void showThirdPage();

    /**
     * A fourth page on top of the three page switches that DraftsPagesView declares.
     */
    void showFourthPage();

    void resumeDraft(String processKey, GetDraftByIdData data);

    /**
     * The no-argument form; ExistsCodeView's showErrorAndGoBack takes the error text instead.
     */
    void showErrorAndGoBack();

    @Override
    Context getCtx();
}
