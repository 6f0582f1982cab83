/*
 * Declares the callbacks that verify counter fragments use to drive their host activity. These
 * cover toolbar, stepper and loading state, navigation home or to the services menu, and draft
 * resume and delete. They also cover compilation-help POD listing, selection and filter saving,
 * and starting a named algorithm on a VerifyCounterRequest.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyCounterRequest;

import java.util.ArrayList;

public interface VerifyCounterListener {
    /**
     * Takes the POD that the first page is attached with, where the demolition grip variant takes
     * a boolean draft flag instead.
     */
    void attachFirstPage(String pod);

    void changeMenu();

    void changeToolbarTitle(String title);

    void editStepper(String step);

    ServiceMenuItem getMenuItem();

    FragmentManager getSupportFragmentManger();

    User getUser();

    void goToHome();

    void goToServicesMenu();

    void hideLeftArrow();

    void hideLoading();

    void hideStepper();

    void onCompilationHelpPress(VerifyCounterRequest verifyCounterRequest);

    void onDeleteDraftClick(String draftId, String pod);

    void onNewRequestButtonPress();

    void onPODSelected(CompilationHelpPODListItemView compilationHelpPODListItemView);

    void onResumeDraftClick(String draftId);

    void openCompilationHelpPODList(ArrayList<String> pods, boolean filtered);

    void saveCompilationHelpFilterObject(CompilationHelpFilter compilationHelpFilter);

    void setToolbarTitle();

    void showErrorAndGoToDraftList();

    void showLoading();

    void showStepper();

    void startAlgorithm(String algorithmName, VerifyCounterRequest verifyCounterRequest);
}
