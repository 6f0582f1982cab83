/*
 * Declares what a draft preview screen must offer: the shared context and error callbacks, a flag
 * for whether drafts exist, and a list of draft items to display.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.QuoteSimulatorDraftItemView;

import java.util.ArrayList;

public interface DraftPreviewView extends BaseView {
    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    /**
     * Draft presence is set through its own boolean flag, apart from the list passed to
     * showDrafts.
     */
    void setAreDraftsPresent(boolean draftsPresent);
    /**
     * Erases to showDrafts(ArrayList) like NetworkPowerOutageView and FourStepDraftView, so no class can
     * implement this with either.
     */
    void showDrafts(ArrayList<QuoteSimulatorDraftItemView> quoteSimulatorDraftItemViews);
}
