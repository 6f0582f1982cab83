/*
 * Every member is marked @Override, so each must match a BaseView method, as the compiler checks.
 * The interface declares no call beyond them.
 */
package app.view2;

import android.content.Context;

public interface RequestTracedImplantsSecondPageView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
