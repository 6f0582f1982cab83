/*
 * Date-range screen contract in which the dialog methods take an id and a minimum day count, the
 * display methods take date strings, and selectDates gets both.
 */
package app.view2;

import android.content.Context;

import java.text.ParseException;

public interface DateRangeParseView extends BaseView {
    void displayStartDateDialog(int id, int minDays);
    void displayEndDateDialog(int id, int minDays);
    void displayStartDate(String startDate);
    void displayEndDate(String endDate);
    /**
     * Declares the checked ParseException, so every caller must catch or rethrow it;
     * DateRangeView's selectDates does not.
     */
    void selectDates(String startDate, String endDate) throws ParseException;
    @Override
    void showError(String message);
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
