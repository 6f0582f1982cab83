/*
 * Declares a screen contract for showing and editing data: error callbacks, list setters for
 * postal codes, provinces and municipalities, completion and data-error notices, and navigation to
 * the profile menu.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.Provincia;

import java.util.List;

import app.model.ModelUtils;

public interface PrintDataView extends BaseView {
    Context getCtx();
    void openProfileMenu();
    /**
     * onViewStart here takes no argument, unlike UserDataFormView's version, which takes a user.
     */
    void onViewStart();
    void showError(String errorMsg);
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void setPostalCodeList(List<String> CAPs);
    void setProvincesList(List<Provincia> allProvince);
    void setCommuneList(List<app.model.Municipality> communesList);
    void updateDone();
    void showErrorDati();
    void printData();
}
