/*
 * Declares the screen callbacks for resuming drafts. It covers inherited BaseView error handling,
 * loading toggles, a draft list, numbered page navigation, and exits to home, the draft list or
 * the services menu.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

public interface DraftResumeView extends BaseView {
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

    void showErrorAndGoToServicesMenu();

    void showLoading();

    void hideLoading();

    void resumeDraft(String podId, GetDraftByIdData draftId);

    void showFirstPage();

    void showDrafts(ArrayList<DraftItemView> draftItemViewArrayList);

    /**
     * Only the second page takes a showFilter flag here; the first, third and fourth pages take no
     * arguments.
     */
    void showSecondPage(boolean showFilter);

    void showErrorAndGoToDraftList();

    void showThirdPage();

    void showFourthPage();

    void goToHome();

    void setAreDraftsPresent(boolean areDrafts);
}
