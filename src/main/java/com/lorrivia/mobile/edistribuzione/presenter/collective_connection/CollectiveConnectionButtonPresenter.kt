/*
 * Presenter for the collective connection second page. Its only member of its own copies the
 * passed flag unchanged into the button's isEnabled; everything else comes from BasePresenter with
 * a CollectiveConnectionButtonModel.
 */
package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import android.widget.Button
import app.view2.NoExtrasErrorView
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.CollectiveConnectionButtonModel

class CollectiveConnectionButtonPresenter(
    view: NoExtrasErrorView,
    persistence: Persistence
) : CollectiveConnectionSecondPageFragmentPresenter,
    BasePresenter<NoExtrasErrorView>(
        view,
        persistence,
        CollectiveConnectionButtonModel()
    ) {
    override fun disableOrEnableButton(disable: Boolean, button: Button) {
        button.isEnabled = disable
    }

}
