/*
 * Enables the first-page controls of the verify-counter flow from the form's values: the request
 * button and the save text, whose color is switched to match its state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import android.widget.Button
import android.widget.TextView
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import androidx.core.content.ContextCompat
import persistence.Persistence
import state.RequestPresenterState
import app.view2.BaseListView

class RequestButtonPresenter(
    view: BaseListView,
    persistence: Persistence
) : BasePresenter<BaseListView>(view, persistence, RequestPresenterState()), VerifyCounterFirstPageFragmentPresenter {

    override fun disableOrEnableButton(requestMotivation: String, other: String, pod: String, noReleaseCheck: Boolean, button: Button) {
        // The pod must have 8 or 9 characters and noReleaseCheck must be true. With motivation
        // "Altro" the other text must be non-empty; otherwise the motivation itself must be. E.g.
        // "Altro", an empty other text and a 9-character pod give a disabled button.
        button.isEnabled = if (requestMotivation == "Altro") other != "" && (pod.length == 8 || pod.length == 9) && noReleaseCheck
                           else requestMotivation != "" && (pod.length == 8 || pod.length == 9) && noReleaseCheck
    }

    override fun disableOrEnableSave(pod: String, save: TextView) {
        if (pod.length != 8 && pod.length != 9) {
            save.isEnabled = false
            save.setTextColor(ContextCompat.getColor(context, R.color.color212))
        } else {
            save.isEnabled = true
            save.setTextColor(ContextCompat.getColor(context, R.color.color27))
        }
    }
}
