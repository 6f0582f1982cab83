/*
 * Declares what a user data form must offer: the shared error callbacks, a start hook taking the
 * user, list setters for postal codes, provinces and municipalities, completion and data-error
 * notices, and profile-menu navigation.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.List;

import app.model.ModelUtils;

public interface UserDataFormView extends BaseView {
    Context getCtx();
    void openProfileMenu();
    /**
     * onViewStart takes an app.model.User, unlike PrintDataView's no-argument version, so the
     * caller must already hold a user.
     */
    void onViewStart(app.model.User user);
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void setCAPList(List<String> CAPs);
    void setProvinciaList(List<Provincia> allProvince);
    void setComuneList(List<app.model.Municipality> communesList);
    void updateDone();
    void showErrorDati();
}
