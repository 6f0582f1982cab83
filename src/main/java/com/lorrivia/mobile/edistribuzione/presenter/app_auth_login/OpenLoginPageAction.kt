package com.lorrivia.mobile.edistribuzione.presenter.app_auth_login

/**
 * Receiver for open login web page action
 */
class OpenLoginPageAction(private val presenter: LoginPresenter) : () -> Unit {
    /**
     * Takes no arguments, so it fits callbacks that signal completion without a value.
     */
    override fun invoke() {
        presenter.view.openLoginWebPage()
    }
}
