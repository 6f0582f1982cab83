/*
 * Builds and shows a popup Dialog from the dialog_popup layout, filling a title, a WebView loaded
 * from a URL, an optional image, a loader and up to two buttons according to the arguments of
 * showDialog. Button clicks go through onPositiveButtonClicked and onNegativeButtonClicked, which
 * call the optional listener and then dismiss the dialog. With the loader on, the footer is hidden
 * and a DismissCountDownTimer is started for the dialog.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

object DialogUtil {

    /**
     * The listener runs before dismiss, and a null listener only dismisses; the view argument is
     * not used.
     */
    fun onPositiveButtonClicked(positiveListener: PositivePressListener?, dialog: Dialog, @Suppress("UNUSED_PARAMETER") v: View) {
        positiveListener?.onPositivePress()
        dialog.dismiss()
    }

    fun onNegativeButtonClicked(negativeListener: NegativePressListener?, dialog: Dialog, @Suppress("UNUSED_PARAMETER") v: View) {
        negativeListener?.onNegativePress()
        dialog.dismiss()
    }

    private fun initTimer(
        dialog: Dialog,
        timerListener: TimerFinishListener?) {
        // Started only when showLoader is true; the timer receives the dialog and the optional
        // listener.
        val timerCountDown = DismissCountDownTimer(dialog, timerListener)
        timerCountDown.start()
    }

    @Suppress("UNUSED_PARAMETER")
     fun showDialog(
        context: Context,
        fullScreen: Boolean = false,
        cancelable: Boolean = true,
        title: String,
        htmlTextLink: String,
        textUnderImage: Boolean = false,
        image: Drawable? = null,
        showLoader: Boolean = false,
        timerListener: TimerFinishListener? = null,
        showPositiveButton: Boolean = false,
        positiveButtonText: String = "OK",
        positiveListener: PositivePressListener? = null,
        showNegativeButton: Boolean = false,
        negativeButtonText: String = "NO",
        negativeListener: NegativePressListener? = null
    ) {
        val dialog = Dialog(context)
        // With cancelable false, the back key cannot close the dialog.
        dialog.setCancelable(cancelable)
        dialog.setContentView(R.layout.dialog_popup)
        dialog.findViewById<TextView>(ViewIdentifiers.title).text = title

        // The layout has two WebViews. textUnderImage selects text_wb_under_image and hides
        // text_wb, otherwise the reverse, and the selected one is made visible and loaded.
        val webView = when {
            textUnderImage -> {
                dialog.findViewById<WebView>(ViewIdentifiers.text_wb).visibility =
                    View.GONE
                ViewIdentifiers.text_wb_under_image
            }
            else -> {

                dialog.findViewById<WebView>(ViewIdentifiers.text_wb_under_image).visibility =
                    View.GONE
                ViewIdentifiers.text_wb
            }
        }

        dialog.findViewById<WebView>(webView).visibility = View.VISIBLE
        // htmlTextLink is loaded as a URL, not as inline HTML markup.
        dialog.findViewById<WebView>(webView).loadUrl(htmlTextLink)

        // Without an image, the ImageView keeps whatever the layout gives it.
        image?.let {
            dialog.findViewById<ImageView>(ViewIdentifiers.image).setImageDrawable(image)
        }
        if (showLoader) {
            dialog.findViewById<ProgressBar>(ViewIdentifiers.loader).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(ViewIdentifiers.footer).visibility = View.GONE
            initTimer(dialog, timerListener)
        } else {
            dialog.findViewById<ProgressBar>(ViewIdentifiers.loader).visibility = View.GONE
            dialog.findViewById<LinearLayout>(ViewIdentifiers.footer).visibility = View.VISIBLE

        }

        val buttonStringId = ViewIdentifiers.positive_button
        if (showPositiveButton) {
            dialog.findViewById<Button>(buttonStringId).visibility = View.VISIBLE
            dialog.findViewById<Button>(buttonStringId).text = positiveButtonText
            dialog.findViewById<Button>(buttonStringId).setOnClickListener {
                onPositiveButtonClicked(positiveListener, dialog, it)
            }
        } else {
            // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
            dialog.findViewById<Button>(buttonStringId).visibility = View.INVISIBLE
        }

        if (showNegativeButton) {
            val id = ViewIdentifiers.negative_button
            dialog.findViewById<Button>(id).visibility = View.VISIBLE
            dialog.findViewById<Button>(id).text = negativeButtonText
            dialog.findViewById<Button>(id).setOnClickListener {
                onNegativeButtonClicked(negativeListener, dialog, it)
            }
        } else {
            dialog.findViewById<Button>(ViewIdentifiers.negative_button).visibility = View.INVISIBLE
        }

        // The width is always the full width of the default display; fullScreen also takes the
        // full height, otherwise the height wraps the content.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val window = dialog.window
        if (fullScreen) {
            window?.setLayout(size.x, size.y)

        } else {
            window?.setLayout(
                size.x,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog.show()
    }

}
