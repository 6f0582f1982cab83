/*
 * Callbacks for awaiting a phone code, picking a phone, and going home.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import app.model.User;

public interface WaitingForCodeListener {
    void onWaitingForCode(String phone);
    void onPhoneSelected(User user);
    void goToHome(User user);
}
