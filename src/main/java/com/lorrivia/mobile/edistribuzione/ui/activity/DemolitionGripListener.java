/*
 * Declares the callbacks that demolition grip fragments use to drive their host activity. These
 * cover toolbar, stepper and loading state, draft resume and delete, and compilation-help POD
 * lookup with saving and reading its filter. They also cover attachment download, picking and
 * local opening, and starting a named algorithm on a DemolitionGripRequest. Fragments reach the
 * fragment manager, user and selected service menu item through these callbacks instead of holding
 * them. The interface fixes only the contract; call order and effects belong to the implementing
 * activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.DemolitionGripRequest;

import java.io.File;
import java.util.ArrayList;

public interface DemolitionGripListener {
    void attachFirstPage(boolean fromDraft);

    void changeMenu();

    void changeToolbar(boolean enabled);

    void changeToolbarTitle(String title);

    void downloadFile(String url, AttachmentFileTypology attachmentFileTypology, String fileName);

    void editStepper(String step);

    CompilationHelpFilter getCompilationHelpFilterObject();

    ServiceMenuItem getMenuItem();

    /**
     * The spelling of this name is part of the contract, and implementations must match it exactly
     * to override it.
     */
    FragmentManager getSupportFragmentManger();

    User getUser();

    void goToHome();

    void hideLoading();

    void hideStepper();

    void onCompilationHelpPress(DemolitionGripRequest demolitionGripRequest);

    void onDeleteDraftClick(String draftId, String pod);

    void onNewRequestButtonPress();

    void onPODSelected(CompilationHelpPODListItemView compilationHelpPODListItemView);

    void onResumeDraftClick(String draftId);

    void openCompilationHelpFilter();

    void openCompilationHelpPODList(ArrayList<String> pods, boolean filtered);

    void openDraftsDemolitionGripFragment();

    void openFileManager(AttachmentFileTypology attachmentFileTypology);

    void openLocalFile(File file);

    void openMenu(AttachmentFileTypology attachmentFileTypology);

    void saveCompilationHelpFilterObject(CompilationHelpFilter compilationHelpFilter);

    void setToolbarTitle();

    void showErrorAndGoToDraftList();

    void showLoading();

    void showStepper();

    void startAlgorithm(String algorithmName, DemolitionGripRequest demolitionGripRequest);

    void updateDraft();
}
