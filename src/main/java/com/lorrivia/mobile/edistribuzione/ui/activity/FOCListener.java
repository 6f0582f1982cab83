/*
 * Contract between the FOC host activity and its fragments. Implementers expose the user, the
 * user's email, the fragment manager and the selected service menu item. They also accept calls
 * that drive the toolbar, the stepper, navigation home, sending, scanning and the compilation-help
 * POD list with its filter.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.model.User;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpFilter;
import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem;

public interface FOCListener {

    @NonNull User getUser();

    @NonNull
    String getEmailFromFullUser();

    @NonNull
    FragmentManager getSupportFragmentManger();

    @NonNull
    ServiceMenuItem getMenuItem();

    void changeToolbar(boolean isStandardToolbar);

    void hideStepper();

    void showStepper();

    void goToHome();

    void openFirstPageInsertData(String title, String message);

    void editStepper(@NonNull String firstDigitText);

    void onSendButtonPress(@NonNull String thirdDigitText, @NonNull String deviceUsed, @NonNull String object);

    void changeMenu();

    void openCompilationHelpPODList();

    void openCompilationHelpFilterFragment();

    /**
     * Paired with getCompilationHelpFilterObject, which must return a non-null filter even if
     * nothing has been saved yet.
     */
    void saveCompilationHelpFilterObject(@NonNull CompilationHelpFilter compilationHelpFilter);

    @NonNull
    CompilationHelpFilter getCompilationHelpFilterObject();

    void setToolbarTitle();

    void changeToolbarTitle(@NonNull String toolbarTitle);

    void onItemSelected(@NonNull CompilationHelpPODListItemView compilationHelpPODListItemView);

    void onGoAheadButtonPress(String title, String message);

    void onInsertDataLinkPress();

    void onScanButtonPress();

}
