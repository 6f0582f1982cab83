/*
 * Shows a Snackbar with coloured, optionally bold text on a coloured background. textColor and
 * backgroundColor are colour resource ids resolved through ContextCompat.getColor, not raw colour
 * values.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

object SnackBarUtils {
    /**
     * Display a snack bar popup
     */
    fun showSnackBar(
        context: Context, view: View, text: SpannableStringBuilder, textColor: Int,
        backgroundColor: Int, bold: Boolean, duration: Int) {

        // mText is the caller's builder, not a copy, so the spans stay on the caller's text and
        // repeated calls stack them.
        var mText: SpannableStringBuilder = text

        // Set the text color
        mText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    textColor
                )
            ), 0, mText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // set bold if needed
        if (bold) {
            // Bold is exclusive at both ends while the colour span is inclusive, so text later
            // inserted at the edges takes the colour but not the bold.
            mText.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                mText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val snackBar = Snackbar.make(view, mText, duration)
        val sbView = snackBar.view

        //set background of the snackbar
        sbView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                backgroundColor
            )
        )

        //Use snackbar.show() to show the snackbar.
        snackBar.show()
    }
}
