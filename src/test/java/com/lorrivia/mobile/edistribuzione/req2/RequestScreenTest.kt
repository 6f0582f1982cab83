package com.lorrivia.mobile.edistribuzione.req2

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.launch.ServiceMenuLaunch
import app.model.GetUserDataRequest
import app.usecase.UserDataInteractor
import app.usecase2.SaveCurrentUserUseCase
import backend.BackendStandIn
import com.github.salomonbrys.kodein.instance
import com.lorrivia.mobile.edistribuzione.EDistApp
import io.realm.Realm
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import host.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestSession
import testing.stopWhenQuiet

/**
 * The request screens of this part, each started as the services menu starts it (Navigator.openXxx with the
 * service_menu.json item of its title), for the signed-in seeded user, against the backend stand-in.
 */
abstract class RequestScreenTest {

    lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
        val user = TestSession.signIn()
        // Home's path after the login: GET_PROFILE, the answer stored as the user's data (SaveUserProfileHandler)
        val kodein = (RuntimeEnvironment.getApplication() as EDistApp).kodein
        var saved = false
        kodein.instance<UserDataInteractor>().execute("Bearer " + TestSession.accessToken(), "Android-" + user.id,
            GetUserDataRequest(user.email), { profile ->
                user.data = profile
                kodein.instance<SaveCurrentUserUseCase>().execute(user, { saved = true }, { saved = true }, { throw it })
            }, { throw it })
        waitFor("the user's profile stored") { saved }
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
    }

    /** Starts the screen with the Intent that [open] (a Navigator function) sends for the menu item named [title]. */
    fun <A : Activity> launch(title: String, screen: Class<A>, open: (ServiceMenuLaunch) -> Unit): A {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menu = ServiceMenuLookup.getServiceMenuObject(RuntimeEnvironment.getApplication())
        open(ServiceMenuLaunch(caller, ServiceMenuLookup.getMenuItemByTitle(menu, title)))
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Idles the main looper (where Rx delivers) until [done] holds, for at most 20 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not within 20 s: $what (dialog: ${dialogText()})")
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

    /** Every text shown in the tree of [root], in order. */
    fun texts(root: View): List<String> = when (root) {
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> if (root.visibility == View.VISIBLE) listOf(root.text.toString()) else emptyList()
        else -> emptyList()
    }

    /** The TextView of [root] that shows [text]. */
    fun textView(root: View, text: String): TextView {
        fun find(v: View): TextView? = when (v) {
            is TextView -> v.takeIf { it.text.toString() == text }
            is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Title and message of the latest dialog still showing, or null. */
    fun dialogText(): String? {
        val d: Dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!d.isShowing) return null
        val title = (d as? androidx.appcompat.app.AlertDialog)?.let { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text }
        val message = d.findViewById<TextView>(android.R.id.message)?.text
        return "$title: $message"
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The stand-in's stored objects of a kind ("drafts", "sentDrafts", ...). */
    fun stored(kind: String): List<JsonObject> = backend.state().list(kind).map { it.asJsonObject }
}
