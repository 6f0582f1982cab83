/*
 * Declares the callbacks a multi-page screen must offer: loading control, error display including
 * a popup variant and a return to a light fragment, navigation between three pages, compilation
 * help lists, and a no-result popup.
 */
package app.view2;

import android.content.Context;

import java.util.ArrayList;

public interface FOCView extends BaseView {
    Context getCtx();
    void showLoading();
    void showError(String errorMsg);
    void showErrorAndGoToLightFragment();
    void showGenericError();
    void showDatabaseGenericError(String errorMsg);
    void showNotCancelableError(String msg);
    void goToSplash(boolean openExtendedHome, boolean updateDB, boolean hasExpiredAccess, boolean forceSplash, boolean goToReportInterruption);
    void hideLoading();
    void showFirstPage();
    void openCompilationHelpPODList();
    void openCompilationHelpFilterFragment();
    void openCompilationHelpList(ArrayList<String> compilationHelpPODResponseData, boolean filterApplied);
    void showPopupNoResult();
    void openFOCSecondPage(String provincia, String comune);
    /**
     * The third page takes the same provincia and comune arguments as openFOCSecondPage plus four
     * more strings, so argument order is unchecked by the compiler.
     */
    void openFOCThirdPage(String provincia, String comune, String nomeStrada, String tipoStrada, String numeroCivico, String cap);
    void showCheckTalvelioPopupError(String errorMsg);
    void goBack();
}
