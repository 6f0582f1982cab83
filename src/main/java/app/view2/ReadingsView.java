/*
 * Screen contract for readings tied to a Pod. It toggles loading, tab buttons and their
 * descriptions, shows popups after sending CSV data or readings, and renders results as a table, a
 * graph or several chart fragments. Error paths use a numeric code, a per-Pod error page, or
 * closing and going back.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.ReadingsInfo;
import com.lorrivia.mobile.edistribuzione.model.ReadingsParcelable;
import com.lorrivia.mobile.edistribuzione.model.ReadingsType;

import app.model.Pod;

import java.util.ArrayList;

public interface ReadingsView extends BaseView {
    void showLoading();
    void hideLoading();

    void hideTabButtons();
    void showTabButtons();
    void hideDescriptionTabButtons();
    void showDescriptionTabButtons();
    void selectTabImmessa();
    void selectTabProdotta();
    void setReadingsTabDescriptionPrelevata();

    void showPopupSendCsvSuccess();
    void showPopupSendCsvError();
    void showPopupSendReadingsSuccess();
    void showPopupSendReadingsError();

    void showMisuratoreInfo(ReadingsType type, ReadingsInfo info);
    void showNoResults();
    void hideReadings();
    /**
     * Chosen when an int code is passed, while a String argument still reaches the BaseView
     * showError declared below.
     */
    void showError(int code);
    /**
     * Table and graph take the same ReadingsType, list of ReadingsParcelable and generalSummary
     * flag, and the graph also needs a dateStart string.
     */
    void showReadingsTable(ReadingsType type, ArrayList<ReadingsParcelable> readingsList2, boolean generalSummary);
    void showReadingsGraph(ReadingsType type, ArrayList<ReadingsParcelable> readingsList, String dateStart, boolean generalSummary);
    void attachReadingsDatesSelection(String dateStart, String dateEnd, String userCf);
    void attachLoadChartsDatesSelection(String dateStart, String dateEnd);
    /**
     * Four parallel string lists, and the contract says nothing about their lengths matching.
     */
    void attachGraph(ArrayList<String> hasMinINumExc, ArrayList<String> consumi, ArrayList<String> hoursPerDate, ArrayList<String> hoursPerContract);
    void attachNoLoadCharts(boolean NoLoadCharts);
    void attachEnergyFragment(String totalPower);
    void attachSecondGraph(ArrayList<String> inj, String minName, String maxName, String monthlyAvg, final boolean isDrawAxesY);
    void attachThirdGraph(ArrayList<String> reactiveEnergy);

    void showErrorDataAndClose();
    void showErrorPage(Pod pod);
    void showErrorAndGoBack();
    @Override
    Context getCtx();

    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
