package com.lorrivia.mobile.edistribuzione.requests

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.launch.ServiceMenuLaunch
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestSession
import testing.AppTest

/**
 * The request screens, each started as the services menu starts it (Navigator.openXxx with the
 * service_menu.json item of its title), for the signed-in seeded user (testing.AppTest around each test).
 */
abstract class RequestScreenTest : AppTest() {

    @Before
    fun signIn() {
        TestSession.signIn()
        TestSession.loadProfile()
    }

    /** Starts the screen with the Intent that [open] (a Navigator function) sends for the menu item named [title]. */
    fun <A : Activity> launch(title: String, screen: Class<A>, open: (ServiceMenuLaunch) -> Unit): A {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menu = ServiceMenuLookup.getServiceMenuObject(RuntimeEnvironment.getApplication())
        open(ServiceMenuLaunch(caller, ServiceMenuLookup.getMenuItemByTitle(menu, title)))
        return launch(screen, shadowOf(caller).nextStartedActivity)
    }

    /** Waits for the fragment in [container] of [activity] to be a [page] and returns it, its view created. */
    fun <F : Fragment> page(activity: AppCompatActivity, container: Int, page: Class<F>): F {
        waitFor("page ${page.simpleName}") {
            val f = activity.supportFragmentManager.findFragmentById(container)
            page.isInstance(f) && f!!.view != null
        }
        return page.cast(activity.supportFragmentManager.findFragmentById(container))
    }

    /** Lays the screen out (RecyclerView rows exist only after a layout pass). */
    fun layout(activity: Activity) {
        val d = activity.window.decorView
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        d.layout(0, 0, 1080, 1920)
    }

    /** The TextView of [root] that shows [text]. */
    fun textView(root: View, text: String): TextView = viewWithText(root, text) as TextView? ?: throw AssertionError("no \"$text\" in ${texts(root)}")

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Title and message of the latest dialog still showing, or null. */
    fun dialogText(): String? {
        val d: Dialog = latestDialog() ?: return null
        val title = (d as? androidx.appcompat.app.AlertDialog)?.let { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text }
        val message = d.findViewById<TextView>(android.R.id.message)?.text
        return "$title: $message"
    }

    /** The stand-in's stored objects of a kind ("drafts", "sentDrafts", ...). */
    fun stored(kind: String): List<JsonObject> = backend.state().list(kind).map { it.asJsonObject }
}
