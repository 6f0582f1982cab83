/*
 * Callbacks a registration screen implements. They cover opening email input, phone selection,
 * code and password steps, and physical or juridical data entry with optional popups. They also
 * cover POD validation, password reset, the final and profile-not-present screens, token
 * invalidation, and toolbar controls for back, cancel and the left icon.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

import androidx.annotation.NonNull;

import app.model.User;

public interface RegistrationView {

    void onOpenEmailInput();

    void onPhoneSelected();

    void onTokenReceivedUserExists();

    void showPopupValidatePOD();

    /**
     * Carries the user name and a non-null invalid-code text, together with the check-code and
     * resend-visibility flags.
     */
    void  onUserConfirmNoExistCode(boolean checkCode, boolean isButtonResendVisible, String userName,
                                   @NonNull String  invalidCodeText);

    void onUserConfirmNoExistPasswordRegistered();

    void  onUserConfirmNoExistInputDataPhysical(boolean hasFiscalCodePopup, @NonNull String support);

    void onUserConfirmNoExistInputDataJuridical(boolean hasVatNumberPopup, String support);

    void  onPhysicalInfoAccepted(String userName);

    void  onJuridicalInfoAccepted(String userName);

    void onUserConfirmExistPassword();

    void  openLoginWebPage();

    void  openFinalFragment(User user);

    void  openProfileNotPresent(String tokenJWT);

    void invalidateAccessToken(String tokenJWT);

    void onResetPasswordEmailConfirm();

    void  onResetPasswordCodeConfirm(String email);

    void hideCancel();

    void goBack();

    void showCancel();

    void hideLeftIcon();

}
