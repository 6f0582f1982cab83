/*
 * Every member carries @Override, so each must match an inherited BaseView method or compilation
 * fails. The interface adds no call of its own.
 */
package app.view2;

import android.content.Context;

public interface EmailProfileView extends BaseView {
    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean logout, boolean sessionExpired, boolean forceUpdate, boolean maintenance, boolean clearData);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showError(String message);
    @Override
    void showGenericError();
    @Override
    void showNotCancelableError(String message);
}
