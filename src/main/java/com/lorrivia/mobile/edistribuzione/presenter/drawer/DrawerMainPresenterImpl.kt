/*
 * Drawer presenter that loads the current user before it acts on a selected menu item or on view
 * start, and clears a saved preference on logout. Both user lookups go through the same
 * GetCurrentUserUseCase. Each lookup passes its own success, generic-error and network-error
 * callbacks, and every callback holds a reference back to this presenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import view.goToSplash
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.model.DrawerMainListItemView
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.view2.DrawerView
import state.DrawerStateDefaults
import persistence.Persistence
import app.usecase2.GetCurrentUserUseCase
import app.usecase2.SaveCurrentUserUseCase

class DrawerMainPresenterImpl(
    view: DrawerView,
    persistence: Persistence,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveCurrentUserUseCase: SaveCurrentUserUseCase,
) : BasePresenter<DrawerView>(view, persistence, DrawerStateDefaults()), DrawerMainPresenter {
    override fun destroy() {
        super.destroy()
        // Both use cases are released here, after the base presenter's own teardown.
        getCurrentUserUseCase.clear()
        saveCurrentUserUseCase.clear()
    }

    override fun drawerItemSelected(drawerMainListItemView: DrawerMainListItemView) {
        getCurrentUserUseCase.execute(
            DrawerItemSelectHandler(this, drawerMainListItemView),
            DrawerGenericErrorAction(this),
            DrawerNetworkErrorHandler(this)
        )
    }

    override fun logout() {
        // The removal is committed before the view navigates to the splash screen.
        PreferencesHolder.editor.remove("HAS_POD")
        PreferencesHolder.editor.commit()
        view.goToSplash(true, true)
    }

    override fun onViewStartReady() {
        getCurrentUserUseCase.execute(
            ViewStartHandler(this),
            DrawerGenericErrorHandler(this),
            DrawerNetworkErrorAction(this)
        )
    }
}
