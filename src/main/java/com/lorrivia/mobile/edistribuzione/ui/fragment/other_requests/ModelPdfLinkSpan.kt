/*
 * A clickable text span that opens a fixed PDF address through an ACTION_VIEW intent, using the
 * given fragment's context.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.other_requests

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class ModelPdfLinkSpan(private val fragment: OtherRequestsFirstPageFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        // requireContext throws if the fragment is no longer attached when the span is tapped.
        fragment.requireContext().startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.grid-operator.example/content/dam/grid-operator/documenti/servizi/spostamento_impianto/Modello_spostamento_quadro_centralizzato.pdf")))
    }
}
