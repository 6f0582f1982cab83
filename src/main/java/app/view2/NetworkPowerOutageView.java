/*
 * Contract for a three-page flow with drafts. The presenter can move among the pages, list drafts,
 * resume one and send the user home, to the draft list or to the services menu.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.response.GetDraftByIdData;

/**
 * Its showDrafts erases to showDrafts(ArrayList), as does DraftPreviewView's with a different
 * element type. No single class can implement both.
 */
public interface NetworkPowerOutageView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoToDraftList();
    void showErrorAndGoToServicesMenu();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    /**
     * Five positional booleans. Only types and order form the signature, so a caller must pass
     * them in the order the implementation reads them.
     */
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    void showFirstPage();
    void showSecondPage();
    void showThirdPage();
    void setAreDraftsPresent(boolean draftsPresent);
    /**
     * Takes a concrete ArrayList, so a caller holding another List type must copy into one first.
     */
    void showDrafts(ArrayList<DraftItemView> draftsToShow);
    void goToHome();
    void resumeDraft(String nextScreen, GetDraftByIdData data);
}
