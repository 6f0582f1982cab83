/*
 * User callback that ignores its argument, for calls that require a consumer.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User

object NoOpUserConsumer : (User) -> Unit {
    override fun invoke(it: User) {
        // do nothing
    }
}
