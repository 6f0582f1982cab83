/*
 * Only BaseView's six members appear here, restated unchanged, so the interface works as a named
 * marker that implementers must declare explicitly.
 */
package app.view2;

import android.content.Context;

public interface ReadingsTableView extends BaseView {
    @Override
    Context getCtx();
    @Override
    void goToSplash(boolean withAnimation, boolean cleanPreference, boolean isServerMaintenance, boolean endHome, boolean isUpdate);
    @Override
    void showError(String message);
    @Override
    void showNotCancelableError(String message);
    @Override
    void showDatabaseGenericError(String message);
    @Override
    void showGenericError();
}
