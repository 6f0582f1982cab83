/*
 * Shows the screen used when there are no load charts. When created with the sheet-expanded flag,
 * it smoothly scrolls the host's scroll view down to the host's fragment container. The host
 * activity supplies both views through MeasuresListener, which is captured in onAttach.
 * onViewCreated then reads the flag from the arguments and resolves the views before the scroll is
 * posted. So the fragment must come from newInstance, and the host must return non-null views by
 * that time.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.load_charts

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import presenter.NoLoadChartsPresenter
import app.host.SheetLifecycleView
import app.view2.BaseStatusView2

class NoLoadChartsFragment : BaseFragment<SheetLifecycleView, BaseStatusView2>(), BaseStatusView2 {

    private var scrollToTheBottom = false
    private lateinit var scrollView: NestedScrollView
    private lateinit var fragmentContainer: FrameLayout
    private var buttonPressListener: MeasuresListener? = null

    override val layoutResourceId = R.layout.load_charts_no_data_fragment

    /**
     * Each lookup of SheetLifecycleView builds a fresh NoLoadChartsPresenter bound to this
     * fragment, with preferences resolved from the container.
     */
    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<SheetLifecycleView>() with provider {
            NoLoadChartsPresenter(
                fragment = this@NoLoadChartsFragment,
                preferences = instance()
            )
        }
    }

    override val presenter: SheetLifecycleView by instance()

    private fun initData() {
        // Throws if arguments were never set, as when the fragment is built without newInstance.
        val bundle = this.arguments!!
        scrollToTheBottom = bundle.getBoolean(KEY_SCROLL_TO_THE_BOTTOM)
        // A null listener or a null view throws NullPointerException here, before any scroll is
        // posted.
        scrollView = buttonPressListener?.getScrollView()!!
        fragmentContainer = buttonPressListener?.getFragmentContainer()!!
    }

    private fun initView() {
        if (scrollToTheBottom) {
            // Posted so the container's bottom is known once layout has run
            scrollView.post {
                scrollView.smoothScrollTo(0, fragmentContainer.bottom)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement MeasuresListener.
        buttonPressListener = activity as MeasuresListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    companion object {
        const val KEY_SCROLL_TO_THE_BOTTOM = "key_scroll_to_the_bottom"

        fun newInstance(sheetExpanded: Boolean): NoLoadChartsFragment = NoLoadChartsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_SCROLL_TO_THE_BOTTOM, sheetExpanded)
            }
        }
    }
}
