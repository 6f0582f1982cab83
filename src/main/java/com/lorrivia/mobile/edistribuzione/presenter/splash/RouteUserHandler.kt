/*
 * Picks the next screen for a loaded user from the stored "Access" preference.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder

class RouteUserHandler(
        private val presenter: SplashPresenter
) : ((User) -> Unit) {
    override fun invoke(user: User) {
        // With no stored value the default empty string matches neither case and falls to the else
        // branch, so light registration opens.
        when (PreferencesHolder.preferences.getString("Access", "")) {
            "light" -> presenter.view.goToHomeScreen(user)
            "full" -> {
                // The invalidation check runs before the token check, so even a user holding a
                // token is logged out when the view asks for it.
                if (presenter.view.mustInvalidateToken()) {
                    presenter.executeLogout()
                } else if (!user.hasToken()) {
                    presenter.view.goToLoginScreen()
                } else {
                    presenter.view.goToHomeScreen(user)
                }
            }
            else -> presenter.view.goToLightRegistration()
        }
    }
}
