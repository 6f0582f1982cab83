/*
 * Contract for a phone-data screen: it receives phone data, navigates back or to the full home,
 * and redeclares BaseView's methods.
 */
package app.view2;

import android.content.Context;

import java.util.List;

public interface PhoneDataView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

    @Override
    void showDatabaseGenericError(String method);

    /**
     * Phone data arrives as a List of String, not as a typed object.
     */
    void onSetPhoneData(List<String> phoneData);

    void onGoBack();

    void showHomeFull();

    void requestGoBack();

    @Override
    void showNotCancelableError(String message);

    @Override
    void showError(String message);

    @Override
    void showGenericError();

    @Override
    Context getCtx();
}
