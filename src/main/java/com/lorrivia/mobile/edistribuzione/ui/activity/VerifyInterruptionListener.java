/*
 * Declares the callbacks that verify interruption screens use on their host. These cover toolbar
 * title, loading, back and home navigation, and opening a POD rubric entry or a report. They also
 * cover deletion prompts and showing a POD's outage status and information.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import app.response.GetOutagesInfoResponseData;

public interface VerifyInterruptionListener {
    void changeToolbarTitle(String title);

    void goToHome();

    void hideLoading();

    void onBackPressed();

    void openPODRubric(boolean editMode, String pod, String name);

    void openReport(String pod, String address, String description, boolean fromRubric);

    void setFromFull(boolean fromFull);

    void showDeleteRubricPODPopup(String pod);

    void showLightVerifyInterruption();

    void showLoading();

    void showPODInformation(String pod, int status, GetOutagesInfoResponseData getOutagesInfoResponseData);
}
