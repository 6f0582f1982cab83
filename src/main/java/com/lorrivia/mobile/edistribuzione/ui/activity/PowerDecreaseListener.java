/*
 * Contract the power decrease host activity implements for its fragments. Fragments read the user,
 * the fragment manager and the selected service menu item from it. They call it to change the
 * stepper, toolbar, menu and loading state, and to resume or delete drafts by ID. They also use it
 * to handle attachments by typology (menu, download, file manager, local file) and to start the
 * request algorithm with a ticket code and the filled request.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseRequest;

import java.io.File;

public interface PowerDecreaseListener {

    @NonNull User getUser();

    @NonNull
    FragmentManager getSupportFragmentManger();

    void hideLeftArrow();

    void hideStepper();

    void showStepper();

    void editStepper(String newStepperText);

    @NonNull
    ServiceMenuItem getMenuItem();

    void onNewRequestButtonPress();

    void goToHome();

    void changeMenu();

    void onResumeDraftClick(@NonNull String draftID);

    void showLoading();

    void hideLoading();

    /**
     * Deleting needs both the draft ID and the old POD, and both are non-null.
     */
    void onDeleteDraftClick(@NonNull String draftID, @NonNull String oldPOD);

    void saveCompilationHelpFilterObject(@NonNull CompilationHelpFilter compilationHelpFilter);

    void changeToolbarTitle(String newText);

    void setToolbarTitle();

    void openMenu(@NonNull AttachmentFileTypology attachmentFileTypology);

    void downloadFile(String filename, @NonNull AttachmentFileTypology attachmentFileTypology, String untrustedDownloadServlet);

    void openFileManager(@NonNull AttachmentFileTypology attachmentFileTypology);

    void  openLocalFile(@NonNull File file);

    /**
     * Reports whether attaching the first page succeeded.
     */
    void attachFirstPage(boolean isSuccesfull);

    void updateDraft();

    /**
     * Receives the ticket code together with the completed request object, and both must be
     * non-null.
     */
    void startAlgorithm(@NonNull String ticketCode, @NonNull PowerDecreaseRequest powerDecreaseRequest);

    void onCompilationHelpPress(@NonNull PowerDecreaseRequest powerDecreaseRequest);

    void onPODSelected(@NonNull CompilationHelpPODListItemView compilationHelpPODListItemView);

    void showErrorAndGoToDraftList();

}
