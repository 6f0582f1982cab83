/*
 * Declares the callbacks for a lead-based registration screen. Besides BaseView's methods it
 * exposes two String getters, so a presenter reads the lead id and the phone from the view instead
 * of receiving them.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface LeadRegistrationView extends BaseView {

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

    void onRegisterLight(User user);

    String getLeadIdParam();

    String getPhoneParam();

    void showCodeInvalid(String codiceBlocco);
}
