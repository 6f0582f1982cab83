/*
 * Actions the e-notify logic calls on its screen, where the program-notifications page opens for
 * one POD given by its serial and its number.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public interface ENotifyView {
    void goToENotifyMainPage();

    void goToConfigMainNotifications();
    void goToConfigProgramNotifications(String serialNumberPOD, String numberPOD);

    void enableFattoView(boolean enable);

    void showErrorAndGoToHome();

    void showLoading();
    void hideLoading();
}
