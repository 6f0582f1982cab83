package com.lorrivia.mobile.edistribuzione.presenter.drawer;

import android.content.Context;

import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView;

import contract.ActivityModelContract;

/**
 * Interface showing the Drawer methods that are
 * available to the view.
 */

public interface DrawerMainPresenter extends ActivityModelContract {

    /**
     * Hook the view calls once it is ready to be filled.
     */
    void onViewStartReady();

    Context getContext();

    /**
     * Receives the entry the user picked from the drawer's main list.
     */
    void drawerItemSelected(DrawerMainListItemView drawerItem);

    void logout();

}
