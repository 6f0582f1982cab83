/*
 * Adds one callback to BaseView: onViewStart taking a User, the same hook DrawerView declares. All
 * other members restate inherited signatures.
 */
package app.view2;

import android.content.Context;

import app.model.User;

public interface ViewStartView extends BaseView {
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

    void onViewStart(User user);
}
