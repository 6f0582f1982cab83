package com.lorrivia.mobile.edistribuzione.ui.activity;

import com.lorrivia.mobile.edistribuzione.model.ServiceType;

import app.model.User;

/**
 * Screen contract for the main activity. Fragments get their own loading pair, separate from
 * showLoading and hideLoading.
 */
public interface MainActivityView{
    void showLoading();
    void hideLoading();
    void openLoginPage();
    void requestFocusOnPOD();
    void closeRightMenu();
    void showOutagesDisabledPopup();
    void onRegisterButtonClick();
    void setUserNextAction(ServiceType userNextAction);
    void showLoadingFromFragment();
    void hideLoadingFromFragment();
    User getUser();
    void requestOpenValidatedTop();
    boolean getEndOutageProcessInProgress();
}
