/*
 * Declares the callbacks that network power outage fragments use to drive their host activity.
 * These cover toolbar, stepper and loading control and navigation home, to the services menu or
 * back. They also cover draft resume and delete, document-link clicks, and starting a named
 * algorithm on a NetworkPowerOutageRequest.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest;

public interface NetworkPowerOutageListener {
    void attachFirstPage();

    void changeMenu();

    void changeToolbar(boolean enabled);

    void changeToolbarTitle(String title);

    void editStepper(String step);

    ServiceMenuItem getMenuItem();

    /**
     * The spelling of this name is shared with the other flow listeners, and implementations must
     * match it to override.
     */
    FragmentManager getSupportFragmentManger();

    User getUser();

    void goToHome();

    void goToServicesMenu();

    void hideLeftArrow();

    void hideLoading();

    void hideStepper();

    void onBackPressed();

    void onDeleteDraftClick(String draftId, String pod);

    void onDocNameLinkClick(String docName);

    void onNewRequestButtonPress();

    void onResumeDraftClick(String draftId);

    void setToolbarTitle();

    void showErrorAndGoToDraftList();

    void showLoading();

    void showStepper();

    void startAlgorithm(String algorithmName, NetworkPowerOutageRequest networkPowerOutageRequest);
}
