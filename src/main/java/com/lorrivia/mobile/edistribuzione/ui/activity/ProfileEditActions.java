/*
 * Profile edit actions, one per editable section, plus return to main options and scroll up.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public interface ProfileEditActions {
    void changeBusinessAddress();
    void changeBusinessName();
    void changeAddress();
    void changeUserData();
    void changePassword();
    void changeContact();
    void openMainProfileOptions();
    void scrollUp();
}
