/*
 * Contract the verify-tension host implements. It covers toolbar and menu changes, navigation to
 * home or to the services menu, step-indicator control, draft actions, compilation help and
 * loading state.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.VerifyTensionRequest;

import java.util.ArrayList;

public interface VerifyTensionListener {

    ServiceMenuItem getMenuItem();

    void changeToolbarTitle(String title);

    void hideLeftArrow();

    void showErrorAndGoToDraftList();

    void changeMenu();

    void goToHome();
    void goToServicesMenu();

    /**
     * Unlike the other request flows, the first page here is attached with a draft identifier.
     */
    void attachFirstPage(String draftID);

    void hideStepper();

    void editStepper(String key);

    void showStepper();

    void saveCompilationHelpFilterObject(CompilationHelpFilter filter);

    /**
     * Resume receives only the draft identifier, while delete receives both the draft and POD
     * identifiers.
     */
    void onResumeDraftClick(String draftId);

    void onDeleteDraftClick(String draftID, String PODID);

    /**
     * Receives POD numbers and the isFromGetPod flag, both from the caller.
     */
    void openCompilationHelpPODList(ArrayList<String> podNumberList, boolean isFromGetPod);

    void onCompilationHelpPress(VerifyTensionRequest request);

    void onPODSelected(CompilationHelpPODListItemView selected);

    void onNewRequestButtonPress();

    void startAlgorithm(String draftID, VerifyTensionRequest request);

    void setToolbarTitle();

    FragmentManager getSupportFragmentManger();

    void showLoading();

    void hideLoading();

    app.model.User getUser();
}
