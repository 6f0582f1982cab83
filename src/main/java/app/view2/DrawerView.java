/*
 * Declares the callbacks a navigation drawer screen receives besides BaseView's error, splash and
 * context methods. These are a start hook and an item-selection hook, and both are handed a User.
 */
package app.view2;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView;

import app.model.User;

public interface DrawerView extends BaseView {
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

    void onDrawerItemSelection(DrawerMainListItemView item, User user);

    void onViewStart(User user);
}
