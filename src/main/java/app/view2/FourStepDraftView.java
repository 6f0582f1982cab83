/*
 * Declares the callbacks a four-page draft screen must offer: loading control, error display with
 * returns to the draft list or services menu, one method per page, a draft list with presence
 * flag, navigation home, and resuming a draft.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DraftItemView;

import java.util.ArrayList;

import app.model.ModelUtils;
import app.response.GetDraftByIdData;

public interface FourStepDraftView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoToDraftList();
    void showErrorAndGoToServicesMenu();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    void showFirstPage();
    void showSecondPage();
    void showThirdPage();
    void showFourthPage();
    void setAreDraftsPresent(boolean draftsPresent);
    void showDrafts(ArrayList<DraftItemView> draftsToShow);
    void goToHome();
    void resumeDraft(String nextScreen, GetDraftByIdData data);
    /**
     * getUser runs the other way: the caller pulls an app.model.User from the view instead of
     * pushing data into it.
     */
    app.model.User getUser();
}
