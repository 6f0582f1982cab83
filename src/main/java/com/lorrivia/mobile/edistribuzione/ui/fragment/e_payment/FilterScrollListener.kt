package com.lorrivia.mobile.edistribuzione.ui.fragment.e_payment

import androidx.recyclerview.widget.RecyclerView

/**
 * Quando la RecyclerView scorre verso il basso, fa scorrere della stessa distanza
 * la ScrollView del fragment
 */
class FilterScrollListener(private val fragment: EPaymentFilterFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolling is forwarded. Scrolling up leaves the ScrollView where it is.
        if (dy > 0) {
            // For example, with scrollY 120 and dy 30, the ScrollView moves to 150.
            fragment.scrollView.scrollTo(0, fragment.scrollView.scrollY + dy)
        }
    }

}
