/*
 * Host callbacks for the password reset steps: email, code, new password, and the email shown.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public interface ResetPswEventListener {
    String getEmailToShow();

    void onPasswordChanged(String password);

    void onResetPasswordCodeConfirm(String code);

    void onResetPasswordEmailConfirm();
}
