/*
 * Declares what a subdivision screen must offer to its callers: draft handling, stepper and
 * toolbar updates, and attachment actions keyed by an AttachmentFileTypology plus a file URI.
 * Callers see only this type, so they reach both navigation targets, home and the services menu,
 * through it.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.AttachmentFileTypology;
import com.lorrivia.mobile.edistribuzione.model.request_object.SubdivisionRequest;

import java.io.File;

/**
 * Screen contract for the subdivision flow. It covers drafts, toolbar and stepper, attachment
 * selection, local file opening and template downloads.
 */
public interface SubdivisionListener {

    User getUser();

    ServiceMenuItem getMenuItem();

    void startAlgorithm(String algorithmId, SubdivisionRequest request);

    void changeMenu();

    void onDocNameLinkClick(String url);

    void onResumeDraftClick(String draftID);

    void showErrorAndGoToDraftList();

    void showLoading();

    void hideLoading();

    void onDeleteDraftClick(String requestID, String id);

    void onNewRequestButtonPress();

    void attachFirstPage();

    void goToHome();

    void changeToolbarTitle(String title);

    void setToolbarTitle();

    void editStepper(String title);

    void hideStepper();

    void showStepper();

    void openFileManager(AttachmentFileTypology fileTypology, String fileURI);

    NestedScrollView getScrollView();

    /**
     * Both openMenu and openFileManager receive a file URI beside the typology, unlike variants
     * that take the typology alone.
     */
    void openMenu(AttachmentFileTypology attachmentFileTypology, String fileURI);

    void openLocalFile(File file);

    void hideLeftArrow();

    /**
     * fileURI and templateVersion are both Strings, so swapping them still compiles and callers
     * must keep this order.
     */
    void downloadFile(String fileURI, AttachmentFileTypology fileTypology, String templateVersion);

    void goToServicesMenu();

    /**
     * Declaring onBackPressed here lets callers that hold only this interface trigger back
     * navigation.
     */
    void onBackPressed();

    FragmentManager getSupportFragmentManger();

}
