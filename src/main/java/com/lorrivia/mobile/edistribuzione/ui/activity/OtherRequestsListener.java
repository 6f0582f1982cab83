/*
 * Contract the other-requests host implements. It covers draft actions, step-indicator control,
 * first page and request handling, compilation help, attachment download, opening and picking,
 * toolbar and navigation.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.OtherRequestsRequest;

import java.io.File;

public interface OtherRequestsListener {

    /**
     * Draft actions identify the draft and the POD by string identifiers.
     */
    void onDeleteDraftClick(String draftID, String PODID);
    void onPODSelected(CompilationHelpPODListItemView selected);
    void onResumeDraftClick(String PODID);
    void onNewRequestButtonPress();

    void showStepper();
    void editStepper(String key);
    void hideStepper();
    void openDraftsFragment();

    /**
     * The caller decides all three values: a toolbar-change flag, a title, and a string for the
     * pressed arrow button.
     */
    void attachFirstPage(boolean changeToolbar, String title, String arrowButtonPressed);
    void startAlgorithm(String draftID, OtherRequestsRequest request);

    void saveCompilationHelpFilterObject(CompilationHelpFilter filter);
    void onCompilationHelpPress(OtherRequestsRequest request);

    void hideLoading();

    FragmentManager getSupportFragmentManger();
    String getEmailFromFullUser();
    app.model.User getUser();
    NestedScrollView getScrollView();
    int getCategory();

    ServiceMenuItem getMenuItem();

    void changeToolbarTitle(String title);

    void changeToolbar(boolean showBottomArrow);

    void changeMenu();

    void goToHome();
    /**
     * downloadFile takes the request identifier, the attachment typology and an extra data string,
     * and openLocalFile receives a local File.
     */
    void downloadFile(String OtherRequestID, AttachmentFileTypology item, String additionalData);
    void openLocalFile(File file);
    /**
     * openMenu and openFileManager both receive the attachment typology being handled.
     */
    void openMenu(AttachmentFileTypology docType);
    void openFileManager(AttachmentFileTypology docType);
}
