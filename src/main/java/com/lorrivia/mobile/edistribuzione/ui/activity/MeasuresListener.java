/*
 * Callbacks fragments use to reach the measures host: loading shown on their behalf, bottom-button
 * and detail presses, energy, date range and production POD choices, CSV sending, supply lookup by
 * POD, and access to the scroll view, modal layout and fragment container. onDateReadingsSelected
 * may throw ParseException, so callers must handle bad date strings.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import java.text.ParseException;

import app.model.Pod;

public interface MeasuresListener {
    void showLoadingFromFragment();
    void hideLoadingFromFragment();
    void onPrelevataBottomButtonPress();
    void onEnergySelected(String rawEnergy, String serviceType);
    void onDateLoadChartsSelected(String startDate, String endDate);
    void onDateReadingsSelected(String dateStart, String dateEnd, String productionSelection) throws ParseException;
    void onDetailDayButtonPress();
    void onDetailMonthButtonPress();
    void onImmessaBottomButtonPress();
    void onProdottaBottomButtonPress();
    void onSendCsvPress();
    void onProdottaPodSelected(String pod);
    String getPodSelectionFromHome();
    void selectedProductionPOD(String pod);
    NestedScrollView getScrollView();
    LinearLayout getModalLayout();
    void getSupplyByPod(Pod selectedPod);
    FrameLayout getFragmentContainer();
    void putFirstGraph();
    void showErrorAndGoBack();
}
