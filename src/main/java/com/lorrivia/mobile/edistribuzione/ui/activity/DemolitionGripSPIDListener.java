/*
 * Contract a host activity implements for the demolition-grip SPID request flow. It covers
 * navigation, toolbar and menu changes, draft actions, step-indicator control, the
 * compilation-help search and loading state.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripSPIDRequest;

import java.util.ArrayList;

public interface DemolitionGripSPIDListener {

    void goToHome();
    void showErrorAndGoToDraftList();

    void setToolbarTitle();
    ServiceMenuItem getMenuItem();
    void changeToolbar(boolean showBottomArrow);
    void changeMenu();
    void changeToolbarTitle(String title);

    /**
     * Draft actions take the draft and POD identifiers as plain strings, and resume takes only the
     * POD identifier.
     */
    void onDeleteDraftClick(String draftID, String PODID);
    void onPODSelected(CompilationHelpPODListItemView selected);
    void onResumeDraftClick(String PODID);
    void onNewRequestButtonPress();

    void showStepper();
    /**
     * editStepper receives a string key that the host interprets.
     */
    void editStepper(String key);
    void hideStepper();

    void attachFirstPage();
    /**
     * startAlgorithm pairs a draft identifier with the request object it works on.
     */
    void startAlgorithm(String draftID, DemolitionGripSPIDRequest request);
    void openDraftsDemolitionGripFragment();

    void saveCompilationHelpFilterObject(CompilationHelpFilter filter);
    void onCompilationHelpPress(DemolitionGripSPIDRequest request);
    /**
     * Receives the POD numbers to list together with the isFromGetPod flag, both passed through
     * from the caller.
     */
    void openCompilationHelpPODList(ArrayList<String> podNumberList, boolean isFromGetPod);

    void showLoading();
    void hideLoading();

    FragmentManager getSupportFragmentManger();
    void openCompilationHelpFilter();

    CompilationHelpFilter getCompilationHelpFilterObject();

    String getEmailFromFullUser();

    app.model.User getUser();

    void showSPIDPopupError();
}
