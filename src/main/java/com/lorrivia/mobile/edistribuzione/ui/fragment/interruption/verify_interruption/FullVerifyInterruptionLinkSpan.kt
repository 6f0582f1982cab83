/*
 * A clickable text span that, when tapped, casts the given fragment's host activity to
 * VerifyInterruptionListener, marks the flow as coming from the full view, then shows the light
 * verification.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.verify_interruption

import android.text.style.ClickableSpan
import android.view.View
import com.lorrivia.mobile.edistribuzione.ui.activity.VerifyInterruptionListener

class FullVerifyInterruptionLinkSpan(private val activity: FullVerifyInterruptionFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        (activity.requireActivity() as VerifyInterruptionListener).setFromFull(true)
        (activity.requireActivity() as VerifyInterruptionListener).showLightVerifyInterruption()
    }
}
