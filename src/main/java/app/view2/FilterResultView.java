/*
 * Redeclares BaseView's splash, error and getCtx methods and adds one callback that receives
 * filtered list items.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.CompilationHelpPODListItemView;

import java.util.ArrayList;

public interface FilterResultView extends BaseView {

    @Override
    void goToSplash(boolean clearTask, boolean clearBackStack, boolean autoLogin,
                    boolean fromScreenOff, boolean appInBackground);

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

    /**
     * Takes an ArrayList of CompilationHelpPODListItemView; it is the only member beyond the
     * redeclared BaseView methods.
     */
    void onFilterResult(ArrayList<CompilationHelpPODListItemView> displayPODs);

}
