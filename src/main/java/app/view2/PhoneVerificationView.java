/*
 * Declares a phone verification screen's contract: the shared error callbacks, two invalid-number
 * callbacks, showing a saved number and moving on with a confirmed one.
 */
package app.view2;

import android.content.Context;

public interface PhoneVerificationView extends BaseView {

    Context getCtx();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void showPhoneInvalid(String phoneNumber);
    /**
     * The Plus39 variant is a separate callback from showPhoneInvalid; both receive the rejected
     * number.
     */
    void showPhoneInvalidPlus39(String phoneNumber);
    void showSavedPhone(String phoneNumber);
    void goToCodeView(String confirmedPhoneNumber);

}
