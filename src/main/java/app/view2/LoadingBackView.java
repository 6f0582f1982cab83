/*
 * Extends BaseView with loading show and hide callbacks and a single combined error-and-back exit.
 * BaseView's error, splash and context methods keep their signatures unchanged.
 */
package app.view2;

import android.content.Context;

public interface LoadingBackView extends BaseView {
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

    void showLoading();

    void hideLoading();

    void showErrorAndGoBack();
}
