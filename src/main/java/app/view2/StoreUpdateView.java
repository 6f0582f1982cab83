/*
 * Store update contract: a completion callback for the version check and a call to open the store,
 * plus the BaseView methods.
 */
package app.view2;

import android.content.Context;

public interface StoreUpdateView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    void onCheckCurrentVersionCompleted();

    /**
     * The destination is passed as an appUrl String.
     */
    void goToStore(String appUrl);

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    void showDatabaseGenericError(String method);

    @Override
    Context getCtx();
}
