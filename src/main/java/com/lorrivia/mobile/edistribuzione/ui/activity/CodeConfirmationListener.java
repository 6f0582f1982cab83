/*
 * Callbacks fired while a sent code is awaited and once it is confirmed.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import app.model.User;

public interface CodeConfirmationListener{
    void onWaitingForCode(String phone, String finalPhone);
    void onCodeConfirmed(User user);
}
