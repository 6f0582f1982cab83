/*
 * Filtered pod search contract: set the search text, show or hide the filter, receive
 * PODListItemView results, reset the search, and draw the starting views from a User session.
 */
package app.view2;

import android.content.Context;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.PODListItemView;

import java.util.List;

public interface PodFilterResultView extends BaseView
{
    public void setSearchText(String searchText);

    public void onFilterShow();

    public void onFilterResult(List<PODListItemView> podlist);

    public void onResetSearch();

    /**
     * A single boolean covers both showing and hiding, while onFilterShow takes no argument.
     */
    public void showFilter(boolean blnShow);

    public void showStartViews(User session);

    public void goToSplash(boolean clearTask, boolean showSuccessLogoutDialogAtRestart, boolean pendingLogin, boolean restartMainActivity, boolean animatedSlideRight);

    public void showGenericError();

    public void showError(String text);

    public void showNotCancelableError(String text);

    public void showDatabaseGenericError(String text);

    public Context getCtx();
}
