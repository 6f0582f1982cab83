/*
 * Declares the phone entry screen contract. The presenter shows a saved number, reports invalid
 * numbers in two variants, reads acceptance of the conditions through a boolean getter, and moves
 * on to code entry with the phone and the code.
 */
package app.view2;

import android.content.Context;

public interface PhoneEntryView extends BaseView {

    @Override
    void showError(String error);

    @Override
    void showNotCancelableError(String error);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String error);

    @Override
    void goToSplash(boolean clearBackStack, boolean clearTask, boolean animation,
                    boolean fadeAnimation, boolean finishAll);
    @Override
    Context getCtx();

    void showSavedPhone(String phone);

    void showPhoneInvalid(String phone);

    void showPhoneInvalidPlus39(String phone);

    void showErrorConditionNotAccepted();

    boolean isConditionAccepted();

    void goToCodeView(String phone, String code);
}
