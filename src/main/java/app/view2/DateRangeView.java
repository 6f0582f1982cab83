/*
 * Same date-range contract as DateRangeParseView, except that selectDates declares no checked
 * exception, so callers need no try block.
 */
package app.view2;

import android.content.Context;

public interface DateRangeView extends BaseView {
    void displayStartDateDialog(int id, int minDays);
    void displayEndDateDialog(int id, int minDays);
    void displayStartDate(String startDate);
    void displayEndDate(String endDate);
    void selectDates(String startDate, String endDate);
    @Override
    void showError(String message);
    /**
     * An int argument resolves to this overload at compile time, while a String resolves to the
     * inherited showError.
     */
    void showError(int code);
    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
