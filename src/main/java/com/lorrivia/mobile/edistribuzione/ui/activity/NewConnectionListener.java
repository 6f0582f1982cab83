/*
 * Declares the callbacks that new connection fragments use to drive their host activity. These
 * cover toolbar, stepper and loading state, navigation home or to the services menu, draft resume
 * and delete, and starting a named algorithm on a NewConnectionRequest. getScrollView also gives
 * fragments the activity's NestedScrollView.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.NewConnectionRequest;

public interface NewConnectionListener {
    void changeMenu();

    void changeToolbarTitle(String title);

    void editStepper(String step);

    ServiceMenuItem getMenuItem();

    NestedScrollView getScrollView();

    FragmentManager getSupportFragmentManger();

    User getUser();

    void goToHome();

    void goToServicesMenu();

    void hideLeftArrow();

    void hideLoading();

    void hideStepper();

    void onDeleteDraftClick(String draftId, String pod);

    void onNewRequestButtonPress();

    void onResumeDraftClick(String draftId);

    void showErrorAndGoToDraftList();

    void showLoading();

    void showStepper();

    void startAlgorithm(String algorithmName, NewConnectionRequest newConnectionRequest);
}
