/*
 * Contract for the tracking screen host: loading and bottom sheet display, saving the tracking
 * list and filter, searching by card code, stepper download and action clicks, feedback sending
 * with rating, filter completion, selection by POD and id, and error handling that goes back. It
 * also returns the user and scroll view.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import android.widget.ScrollView;

import com.lorrivia.mobile.edistribuzione.model.TrackingFilter;
import com.lorrivia.mobile.edistribuzione.model.TrackingItemView;

import java.util.ArrayList;

import app.model.User;

public interface TrackingListener {
    void showLoading();
    void hideLoading();
    void showBottomFragment(String title, String description);
    void changeMenu();
    void saveTrackingList(ArrayList<TrackingItemView> trackingList);
    void saveTrackingFilterObject(TrackingFilter trackingFilter);
    void onSearchButtonPress(String cardCode);
    void onSearchPracticeClick();
    void onBackPressed();
    void onVerticalStepperDownloadClick();
    void onVerticalStepperActionClick(String cablingTypology, String practiceNumber, String status);
    void onSendFeedbackClick(String feedback, String rating);
    void onFiltersInserted(String fromFilterFragment);
	void showErrorAndGoBack();
	void showProduttoriError();
	void onTrackingSelected(String pod, String id);
	User getUser();
	ScrollView getScrollView();
}
