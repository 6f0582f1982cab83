/*
 * Contract a presenter uses to drive the power increase screen: loading, toolbar and stepper,
 * draft resume, delete and new request, starting the algorithm with a POD status and request, and
 * going home or back to drafts after an error. It also carries the compilation help path, from
 * opening it with the current request to picking a POD and saving its filters.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerIncreaseRequest;

import app.model.User;

public interface PowerIncreaseListener {
    void showLoading();
    void hideLoading();
    void changeToolbarTitle(String title);
    void showStepper();
	void hideStepper();
	void editStepper(String stepper);
	void changeMenu();
	void setToolbarTitle();
	ServiceMenuItem getMenuItem();
	FragmentManager getSupportFragmentManger();
	void attachFirstPage(String id);
	void onResumeDraftClick(String id);
	void onDeleteDraftClick(String id, String pod);
	void onNewRequestButtonPress();
	void startAlgorithm(String podStatus, PowerIncreaseRequest request);
	void hideLeftArrow();
	void onCompilationHelpPress(PowerIncreaseRequest request);
	void onPODSelected(CompilationHelpPODListItemView pod);
	void saveCompilationHelpFilterObject(CompilationHelpFilter filters);
	void goToHome();
	void showErrorAndGoToDraftList();
	User getUser();
}
