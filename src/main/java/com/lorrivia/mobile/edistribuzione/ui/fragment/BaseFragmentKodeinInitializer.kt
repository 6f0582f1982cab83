/*
 * Sets up a fragment's Kodein container by extending the host activity's container and then
 * importing the fragment's own module, so the fragment sees both sets of bindings.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment

import com.lorrivia.mobile.edistribuzione.ui.activity.BaseActivity
import com.github.salomonbrys.kodein.Kodein

class BaseFragmentKodeinInitializer(private val fragment: BaseFragment<*,*>) : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        val baseActivity = fragment.activity as BaseActivity<*, *>
        builder.extend(baseActivity.kodein)
        builder.import(fragment.fragmentModule)
    }
}
