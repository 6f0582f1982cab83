/*
 * Declares what a shift-counter screen must offer to the code that drives it, from resuming and
 * deleting drafts through picking a POD in compilation help to starting the algorithm with a
 * ShiftCounterRequest. Callers hold only this type, so the implementing screen must provide every
 * method here.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftCounterRequest;

/**
 * Contract of the shift-counter screen: drafts, the stepper, the toolbar, compilation help and
 * loading. It also exposes onBackPressed so back navigation can be triggered.
 */
public interface ShiftCounterListener {

    ServiceMenuItem getMenuItem();

    void changeToolbarTitle(String title);

    void hideLeftArrow();

    void showErrorAndGoToDraftList();

    void changeMenu();

    void goToHome();

    void attachFirstPage(String draftID);

    void hideStepper();

    void editStepper(String key);

    void showStepper();

    void saveCompilationHelpFilterObject(CompilationHelpFilter filter);

    void onResumeDraftClick(String draftId);

    void onDeleteDraftClick(String draftID, String PODID);

    void onCompilationHelpPress(ShiftCounterRequest request);

    void onNewRequestButtonPress();

    void startAlgorithm(String draftID, ShiftCounterRequest request);

    void setToolbarTitle();

    /**
     * Implementations must declare this exact name, because an inherited getSupportFragmentManager
     * does not satisfy it.
     */
    FragmentManager getSupportFragmentManger();

    void showLoading();

    void hideLoading();

    app.model.User getUser();

    void onPODSelected(CompilationHelpPODListItemView selected);

    /**
     * An Activity implementing this interface already satisfies this method through its inherited
     * public onBackPressed.
     */
    void onBackPressed();
}
