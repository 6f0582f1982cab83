package app.view2

import view.goToSplash

/**
 * Sends a screen back to the splash, with the token dropped when invalidateToken is true.
 */
object NavigationHelper {

    fun goToSplash(view: BaseView, invalidateToken: Boolean) = view.goToSplash(invalidateToken)
}
