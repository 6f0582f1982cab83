/*
 * Contract the shift implants host activity implements for its fragments. Fragments read the user,
 * fragment manager and menu item from it and call it for stepper, loading and menu changes. They
 * also call it to go home or to the services menu, to resume or delete drafts by ID, and to start
 * the algorithm with a ticket code and request.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.ShiftImplantsRequest;

public interface ShiftImplantsListener {

    void hideStepper();

    void showStepper();

    void hideLoading();

    void showLoading();

    void hideLeftArrow();

    void editStepper(@NonNull String steps);

    @NonNull User getUser();

    @NonNull
    FragmentManager getSupportFragmentManger();

    @NonNull
    ServiceMenuItem getMenuItem();

    void onNewRequestButtonPress();

    void goToHome();

    void changeMenu();

    void goToServicesMenu();

    void onResumeDraftClick(@NonNull String draftID);

    void onDeleteDraftClick(@NonNull String draftID, @NonNull String oldPOD);

    void startAlgorithm(@NonNull String ticketCode, @NonNull ShiftImplantsRequest shiftImplantsRequest);

    void showErrorAndGoToDraftList();

}
