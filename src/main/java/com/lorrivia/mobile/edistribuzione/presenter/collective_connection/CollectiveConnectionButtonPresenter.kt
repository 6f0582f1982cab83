package com.lorrivia.mobile.edistribuzione.presenter.collective_connection

import android.widget.Button
import app.view2.NoExtrasErrorView
import com.lorrivia.mobile.edistribuzione.persistence.Persistence
import com.lorrivia.mobile.edistribuzione.presenter.base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.CollectiveConnectionButtonModel

/**
 * Presenter for the collective-connection button state.
 */
class CollectiveConnectionButtonPresenter(
    view: NoExtrasErrorView,
    persistence: Persistence
) : CollectiveConnectionButtonView,
    BasePresenter<NoExtrasErrorView, CollectiveConnectionButtonModel>(
        view,
        persistence,
        CollectiveConnectionButtonModel()
    ) {
    override fun disableOrEnableButton(disable: Boolean, button: Button) {
        // The flag is assigned as is: passing true leaves the button enabled.
        button.isEnabled = disable
    }

}
