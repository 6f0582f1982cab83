/*
 * Declares what a host for the power decrease SPID flow must supply. It gives access to the user,
 * the selected menu item, the full user's email and the support fragment manager. It navigates
 * between the first page, the drafts list, home and the compilation help screens and filter. It
 * controls the toolbar, the stepper and the loading indicator, and handles drafts on resume,
 * delete and new request. The compilation help filter is held by the host through a save and get
 * pair of methods.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;
import com.lorrivia.mobile.edistribuzione.model.request_object.PowerDecreaseSPIDRequest;

import java.util.ArrayList;

public interface PowerDecreaseSPIDListener {

    User getUser();

    ServiceMenuItem getMenuItem();

    String getEmailFromFullUser();

    void startAlgorithm(String algorithmId, PowerDecreaseSPIDRequest request);

    void changeMenu();

    void changeToolbar(boolean visible);

    void onPODSelected(CompilationHelpPODListItemView pod);

    void onResumeDraftClick(String draftID);

    void showErrorAndGoToDraftList();

    void showLoading();

    void hideLoading();

    void showSPIDPopupError();

    void onDeleteDraftClick(String requestID, String id);

    void onNewRequestButtonPress();

    void attachFirstPage();

    void openDraftsPowerDecreaseFragment();

    void onCompilationHelpPress(PowerDecreaseSPIDRequest powerDecreaseSPIDRequest);

    void goToHome();

    void changeToolbarTitle(String title);

    void setToolbarTitle();

    void editStepper(String title);

    void showStepper();

    void hideStepper();

    void openCompilationHelpFilter();

    void saveCompilationHelpFilterObject(CompilationHelpFilter o);

    FragmentManager getSupportFragmentManger();

    CompilationHelpFilter getCompilationHelpFilterObject();

    void openCompilationHelpPODList(ArrayList<String> codes, boolean showDelete);
}
