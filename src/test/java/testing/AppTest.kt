package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.lorrivia.mobile.edistribuzione.util.ServiceMenuLookup
import host.AndroidKeyStoreStandIn
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Base of every part's tests: around each test the key store stand-in, the backend stand-in (stopped once the app's
 * last calls are answered) and an empty Realm; and the helpers that run the main looper (where Rx delivers), start
 * the app's screens, and read and tap what they show.
 */
abstract class AppTest {

    lateinit var backend: BackendStandIn

    val app: EDistApp get() = RuntimeEnvironment.getApplication() as EDistApp

    /** How far the main looper's clock moves on at each turn of a wait (layout passes, posted work); zero: what is due. */
    open val step: Duration = Duration.ZERO

    /** The screen the test drives, for the message of a failed wait. */
    var shown: Activity? = null

    @Before
    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn.start()
        // a fresh install: the Realm stand-in keeps its data from one test to the next
        Realm.getDefaultInstance().use { it.beginTransaction(); it.deleteAll(); it.commitTransaction() }
        // FileProvider keeps each authority's roots in a static cache, which outlives a test's own files folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun stopBackend() {
        backend.stopWhenQuiet()
    }

    /** Runs the main looper once: what is due, or [step] of its clock. */
    fun idle() = shadowOf(Looper.getMainLooper()).let { if (step.isZero) it.idle() else it.idleFor(step) }

    /** Runs the main looper until [probe] gives a value (neither null nor false), 20 s at most. */
    fun <T> waitFor(what: String, probe: () -> T?): T = waitFor({ what }, probe)

    /** Runs the main looper until the condition holds (it may hold at once), 20 s at most. */
    fun waitUntil(what: String, condition: () -> Boolean) = waitUntil({ what }, condition)

    /** The same, with a description computed when it fails (the screen's state at that time). */
    fun waitUntil(what: () -> String, condition: () -> Boolean) {
        if (!condition()) waitFor(what, condition)
    }

    private fun <T> waitFor(what: () -> String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle()
            probe()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not within 20 s: ${what()}; popup: ${popup()}; screen: ${shown?.let { texts(it.window.decorView) }}")
    }

    /** Starts [type] with [intent] (its class set to [type]), as Android would. */
    open fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { shown = it }

    /** Starts [type] as Navigator.openXxx does: the app's service-menu item of [title] under KEY_MENU_ITEM. */
    fun <T : Activity> open(type: Class<T>, title: String, extras: Intent.() -> Unit = {}): T = launch(type, Intent(app, type)
        .putExtra("KEY_MENU_ITEM", ServiceMenuLookup.getMenuItemByTitle(ServiceMenuLookup.getServiceMenuObject(app), title)).apply(extras))

    /** Every shown view under [root], in layout order. */
    fun views(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts shown under [root], in layout order. */
    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The shown view under [root] showing exactly [text], or null. */
    fun viewWithText(root: View, text: String): View? = views(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** Every shown view of the activity's window and of a dialog on top of it. */
    fun Activity.views(): List<View> = views(window.decorView) + (latestDialog()?.let { views(it.window!!.decorView) } ?: emptyList())

    /** The shown TextViews with this text (buttons and list rows included), in layout order. */
    fun Activity.texts(text: String): List<TextView> = views().filterIsInstance<TextView>().filter { it.text.toString() == text }

    fun Activity.shows(text: String): Boolean = views().any { it is TextView && it.text.toString().contains(text) }

    fun Activity.shows(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Whether a page (fragment) of this type is on screen. */
    fun Activity.onPage(type: Class<*>): Boolean = (this as FragmentActivity).supportFragmentManager.fragments
        .any { type.isInstance(it) && it.isResumed && it.view?.isShown == true }

    /** Taps the [index]th shown text [text] of the screen or its dialog. */
    fun Activity.tap(text: String, index: Int = 0) {
        waitUntil("\"$text\" shown") { texts(text).size > index }
        tap(texts(text)[index])
    }

    /** Taps the view under [root] showing [text]. */
    fun tap(root: View, text: String) = tap(waitFor("a view showing '$text'") { viewWithText(root, text) })

    /** Clicks [view] (a row's text: the nearest parent that takes clicks), then runs the main looper. */
    private fun tap(view: View) {
        var v = view
        while (!v.hasOnClickListeners() && v !is CompoundButton && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The text of a spinner's item as the spinner shows it. */
    fun itemText(spinner: Spinner, position: Int): String? {
        fun first(v: View): TextView? = v as? TextView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }
        return first(spinner.adapter.getView(position, null, spinner))?.text?.toString()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The message of the popup shown last (PopupDialogUtils), or null. */
    open fun popup(): String? = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The next Intent the screen started (a viewer, a picker). */
    fun Activity.nextStarted(): Intent = waitFor("an activity started") { shadowOf(this).nextStartedActivity }

    /** Checks that [intent] opens the PDF at a URL ending with [end] in a PDF viewer (ACTION_VIEW, application/pdf). */
    fun assertPdf(intent: Intent, end: String) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertTrue(intent.data.toString(), intent.data.toString().endsWith(end))
    }

    /** A small PDF in the app's files folder (the FileProvider serves it). */
    fun pdfFile(name: String): File = File(app.filesDir, name).apply { writeBytes("%PDF-1.4\n%test\n".toByteArray()) }

    /** The stand-in's drafts of a request type, the sent ones, the files of a draft. */
    fun draftsOf(reqType: String): List<JsonObject> =
        backend.state().list("drafts").map { it.asJsonObject }.filter { it.get("reqType")?.asString == reqType }

    fun sentDraft(reqType: String): JsonObject? =
        backend.state().list("sentDrafts").map { it.asJsonObject }.lastOrNull { it.get("reqType")?.asString == reqType }

    fun filesOf(draftId: String): List<JsonObject> = backend.state().files().values.filter { it.get("draftId")?.asString == draftId }
}
