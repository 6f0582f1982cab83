/*
 * Base for the app's Kodein-injected screens: each subclass supplies a presenter, a Kodein module
 * and a layout, and onCreate secures the window, inflates the layout, injects the container and
 * then calls presenter.init(). The pause, resume, stop and destroy callbacks are passed on to the
 * presenter after the platform call. Fragments in up to three containers (container, container2,
 * container3) are swapped through replaceFragment and are carried across recreation under
 * saved-state keys. The BaseView error methods each show a popup through PopupDialogUtils with the
 * attention title and an OK button.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import config.BackendHost
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.lorrivia.mobile.edistribuzione.EDistApp
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.lazy
import app.calvivik.PodRealmRepository
import app.launch.LogoutLaunch
import app.model.User
import app.navigation.Navigator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import contract.ActivityModelContract
import app.enel.repository.UserLocalDataSource
import app.view2.BaseView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * The activity itself implements BaseView, so getCtx, goToSplash and the show methods below are
 * what that interface reaches; P is the type of the presenter the subclass exposes.
 */
abstract class BaseActivity<out P : ActivityModelContract, out V : BaseView>
    : AppCompatActivity(), BaseView, KodeinInjected {
    /**
     * Properties declared through this injector resolve only once initDI hands kodein to inject,
     * so reading them before onCreate reaches init fails.
     */
    override val injector = KodeinInjector()

    /**
     * Built lazily on its first read, which is inject(kodein) in onCreate, so a subclass's
     * activityModule must already be usable at that point.
     */
    val kodein: Kodein by Kodein.lazy {
        // The screen's module extends the Application's container (appModule, domainModule,
        // dataModule), where the use cases and repositories its presenter takes are bound.
        extend((application as EDistApp).kodein)
        import(activityModule)
    }

    /**
     * Each subclass provides these three: layoutResourceId is inflated in onCreate and
     * activityModule is imported into kodein.
     */
    abstract val presenter: P
    abstract val activityModule: Kodein.Module
    abstract val layoutResourceId: Int

    private val userRepository = UserLocalDataSource(PodRealmRepository())

    private fun getLogs(): String{

        return try {
            val process = Runtime.getRuntime().exec("logcat -d")
            val bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream)
            )


            val simpleLog:List<String> = bufferedReader.readLines().filter { it.contains("OkHttp") }
            val size = simpleLog.size
            val logFiltered = simpleLog.subList((size - 1000).coerceAtLeast(0), size)
            logFiltered.joinToString(separator = "\n")
        } catch (ex:Exception) {
            ex.toString()
        }
    }

    /**
     * Injection runs before presenter.init() so that a presenter obtained through the injector is
     * resolved when it is first read.
     */
    private fun init(){
        initDI()
        initPresenter()
    }

    private fun initDI() {
        inject(kodein)
    }

    private fun initPresenter() {
        presenter.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // for every screen built on this class.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Orientation is locked only when the portrait_only boolean resource is true for the
        // current configuration.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Zero enter and exit animations suppress the transition, except when
        // UiHelper.isLeftDrawerPresent reports true.
        if(!UiHelper.isLeftDrawerPresent(this)){
            overridePendingTransition(0,0)
        }
        window.setBackgroundDrawableResource(R.drawable.background_gradient)
        setContentView(layoutResourceId)
        // init() runs after the layout is inflated, so the presenter starts with the content view
        // already in place.
        init()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    /**
     * For each container that currently holds a fragment, the instance saved under that
     * container's key is fetched and passed to replaceFragment only if it differs from the one
     * already there, which avoids a redundant transaction. This runs only when the back stack is
     * non-empty, the same condition under which onSaveInstanceState wrote the keys. Each
     * replacement goes through replaceFragment and so pushes one more back stack entry.
     */
    override fun onRestoreInstanceState(inState: Bundle) {

        // ripristina i fragment salvati nei contenitori ancora presenti
        if (supportFragmentManager.backStackEntryCount > 0) {
            if(supportFragmentManager.findFragmentById(R.id.container) != null) {
                val fragment =
                    supportFragmentManager.getFragment(inState, "ACTIVE_FRAGMENT")!!
                if (fragment !== supportFragmentManager.findFragmentById(R.id.container)) replaceFragment(R.id.container, fragment)
            }
            if(supportFragmentManager.findFragmentById(R.id.container2) != null) {
                val fragment2 = supportFragmentManager.getFragment(
                    inState,
                    "ACTIVE_FRAGMENT_2"
                )!!
                if (fragment2 !== supportFragmentManager.findFragmentById(R.id.container2)) replaceFragment(R.id.container2, fragment2)
            }

            if(supportFragmentManager.findFragmentById(R.id.container3) != null) {
                val fragment3 = supportFragmentManager.getFragment(
                    inState,
                    "ACTIVE_FRAGMENT_3"
                )!!
                if (fragment3 !== supportFragmentManager.findFragmentById(R.id.container3)) replaceFragment(R.id.container3, fragment3)
            }
        }
        super.onRestoreInstanceState(inState)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * A fragment is stored under ACTIVE_FRAGMENT, ACTIVE_FRAGMENT_2 or ACTIVE_FRAGMENT_3 only when
     * the back stack has entries, and an empty container writes nothing. Example: with two back
     * stack entries and fragments in container and container3, two keys are written and none for
     * container2.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val activeFragment = supportFragmentManager.findFragmentById(R.id.container)
        val activeFragment2 = supportFragmentManager.findFragmentById(R.id.container2)
        val activeFragment3 = supportFragmentManager.findFragmentById(R.id.container3)

        if (supportFragmentManager.backStackEntryCount > 0) {
            if(activeFragment != null) {
                supportFragmentManager.putFragment(
                    outState,
                    "ACTIVE_FRAGMENT",
                    activeFragment
                )
            }
            if(activeFragment2 != null) {
                supportFragmentManager.putFragment(
                    outState,
                    "ACTIVE_FRAGMENT_2",
                    activeFragment2
                )
            }
            if(activeFragment3 != null) {
                supportFragmentManager.putFragment(
                    outState,
                    "ACTIVE_FRAGMENT_3",
                    activeFragment3
                )
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Returns the activity itself; the popup methods below pass it as their context.
     */
    override fun getCtx(): Context {
        return this
    }

    /**
     * Every call pushes an unnamed back stack entry, so Back returns to the earlier fragment in
     * that container. commitAllowingStateLoss lets the call run after state has been saved without
     * throwing, though a change made then may not be restored. The optional scrollView is reset at
     * once, before the scheduled transaction executes.
     */
    open fun replaceFragment(@IdRes viewId: Int, fragment: Fragment, scrollView: NestedScrollView? = null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.replace(viewId, fragment)
        fragmentTransaction.commitAllowingStateLoss()
        scrollView?.scrollTo(0, 0) //riporta lo scroll in cima
    }

    //serve per ridimensionare lo spazio dietro alla statusbar
    fun maintainStatusBar(viewStatusBar: View) {
        try {
            // The listener is installed only on API levels above 34 (UPSIDE_DOWN_CAKE). On each
            // insets pass it sizes viewStatusBar to the status bar's top inset at full width and
            // returns the insets unconsumed, so other views still receive them.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ViewCompat.setOnApplyWindowInsetsListener(viewStatusBar) { v, insets ->
                    v.layoutParams.apply {
                        height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }.also {
                        // Assigning layoutParams back requests a new layout; changing the existing
                        // object alone would not.
                        v.layoutParams = it
                    }
                    insets
                }
            }
        } catch (ex: Exception) {
            // errore ignorato
        }
    }

    /**
     * Passes all five flags unchanged and in order into a LogoutLaunch started from this activity,
     * which Navigator uses to open the splash page.
     */
    override fun goToSplash(
        invalidateToken: Boolean,
        explicitLogout: Boolean,
        showSPIDLoginForm: Boolean,
        returnedFromCheckVersionOrShowMessages: Boolean,
        onBiometricAccess: Boolean
    ) {
        Navigator.openSplashPage(
            LogoutLaunch(
                this,
                invalidateToken,
                explicitLogout,
                showSPIDLoginForm,
                returnedFromCheckVersionOrShowMessages,
                onBiometricAccess
            )
        )
    }

    private fun sendReport(){
        var sessionId: String? = ""
        var userId: String? = ""
        val user: User? = userRepository.getCurrentUser().blockingGet()
        user?.run {
            sessionId = token.result?.sessionId.toString()
            userId = token.result?.userId.toString()
        }
        val logs = getLogs()
        val params = JSONObject()
        params.put("log", logs)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(BackendHost.url("https://report.example/sendLog"))
            .addHeader("User-Agent", "Android-$userId")
            .addHeader("Authorization", "Bearer $sessionId")
            .post(body)
            .build()

        Log.i("OkHttp", "sendReport ${request.url}")
        val call = OkHttpClient().newCall(request)
        val responseCallback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.i("OkHttp", "onFailure")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Log.i("OkHttp", "onResponse ${response.message}")
                response.close()
            }
        }
        call.enqueue(responseCallback)
    }

    /**
     * Shows the fixed service_not_available text; showError below shows text supplied by the
     * caller instead.
     */
    override fun showGenericError() {
        PopupDialogUtils.showPopup(getCtx(), title = getString(R.string.title_attention), msg = getString(R.string.service_not_available), acceptText = getString(android.R.string.ok), showAccept = true)
    }

    /**
     * Passes false as the second positional argument, which the other three popup methods leave at
     * its default.
     */
    override fun showNotCancelableError(message:String) {
        PopupDialogUtils.showPopup(getCtx(), false, getString(R.string.title_attention), message, getString(android.R.string.ok), showAccept = true)
    }

    override fun showError(message: String) {
        PopupDialogUtils.showPopup(getCtx(), title = getString(R.string.title_attention), msg = message, acceptText = getString(android.R.string.ok), showAccept = true)
    }

    /**
     * The message is error_400 followed by " Code " and the code, so code "E12" yields the
     * error_400 text and then " Code E12".
     */
    override fun showDatabaseGenericError(code: String){
        PopupDialogUtils.showPopup(getCtx(), title = getString(R.string.title_attention), msg = getString(R.string.error_400) + " Code " + code, acceptText = getString(android.R.string.ok), showAccept = true)
    }

    /**
     * Unlike replaceFragment, no back stack entry is added, so Back does not bring the fragment
     * back. commitAllowingStateLoss also lets this run after state is saved.
     */
    open fun removeFragment(fragment: Fragment){
        val ft = supportFragmentManager.beginTransaction()
        ft.remove(fragment)
        ft.commitAllowingStateLoss()
    }
}
