package com.lorrivia.mobile.edistribuzione.ui.activity

import com.lorrivia.mobile.edistribuzione.EDistApp
import com.github.salomonbrys.kodein.Kodein
import contract.ActivityModelContract
import app.view2.BaseView

/**
 * Builds the activity Kodein by extending the application Kodein and importing the activity module.
 */
class ActivityKodeinInitializer(private val activity: BaseActivity<ActivityModelContract, BaseView>) : (Kodein.Builder) -> Unit {

    /**
     * The application must be an EDistApp, or the cast throws. Activity module bindings are added
     * on top of the application Kodein.
     */
    override fun invoke(builder: Kodein.Builder) {
        builder.extend((activity.application as EDistApp).kodein)
        builder.import(activity.activityModule)
    }
}
