/*
 * Contract the GSE Terna host implements for its fragments. It receives POD, production, incentive
 * and date selections, shows or hides loading and no-results states, exposes the scroll view and
 * fragment container, and takes the send button press.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.model.Pod;

public interface GSETernaListener {

    void selectedProductionPOD(@NonNull String pod);

    void hideLoadingFromFragment();

    NestedScrollView getScrollView();

    FrameLayout getFragmentContainer();

    String getIncentive();

    String getPodSelectionFromHome();

    void showNoResultsForIncentive();

    void hideNoResults();

    void showLoadingFromFragment();

    void onProdottaPodSelected(@NonNull String cta);

    void onIncentiveSelected(String uri);

    void getSupplyByPod(@NonNull Pod pod);

    void onSendButtonPressed();

    void onDateSelected(@NonNull String dateSelected);
}
