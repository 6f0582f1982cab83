/*
 * Declares the callbacks that traced implants fragments use to drive their host activity. These
 * cover toolbar, stepper and loading state, navigation home, and draft resume and delete. They
 * also cover starting a named algorithm on a RequestTracedImplantsRequest and attachment handling:
 * download by URL, picking by typology, taking a PDF and opening a local File. It offers two error
 * exits, one to the draft list and one to the services menu. getScrollView gives fragments the
 * activity's NestedScrollView.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.RequestTracedImplantsRequest;

import java.io.File;

public interface RequestTracedImplantsListener {
    void changeMenu();

    void downloadFile(String url, AttachmentFileTypology attachmentFileTypology, String fileName);

    void editStepper(String step);

    ServiceMenuItem getMenuItem();

    NestedScrollView getScrollView();

    FragmentManager getSupportFragmentManger();

    User getUser();

    void goToHome();

    void hideLeftArrow();

    void hideLoading();

    void hideStepper();

    void onDeleteDraftClick(String draftId, String pod);

    void onNewRequestButtonPress();

    void onResumeDraftClick(String draftId);

    void openFileManager(AttachmentFileTypology attachmentFileTypology);

    void openLocalFile(File file);

    void openMenu(AttachmentFileTypology attachmentFileTypology);

    void showErrorAndGoToDraftList();

    void showErrorAndGoToServicesMenu();

    void showLoading();

    void showStepper();

    void startAlgorithm(String algorithmName, RequestTracedImplantsRequest requestTracedImplantsRequest);

    void takePDFFile();
}
