/*
 * Declares the POD validation screen callbacks on top of BaseView. They cover an availability
 * result as a boolean, a popup for an already inserted POD, a title and description shown for a
 * given User, and a no-argument validated hook.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface PodValidationView extends BaseView {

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

    void showPODConfirmAvailable(boolean available);

    void showPopupErrorPodInserted();

    void showTitleAndDescription(User user);

    void onPODValidated();
}
