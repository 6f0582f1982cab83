/*
 * Base for presenter-driven dialogs: it builds a Kodein container from the hosting activity's
 * container plus the subclass module, injects it once the view exists, and forwards lifecycle
 * callbacks to the presenter. Each resume makes the dialog non-cancelable and sizes its window. On
 * a generic error, the accept button starts a background thread that reads the OkHttp lines from
 * logcat and posts them, with the current user's token in the headers, through SendReportCallback.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment

import config.BackendHost
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.activity.BaseActivity
import com.lorrivia.mobile.edistribuzione.ui.util.PopupDialogUtils
import com.lorrivia.mobile.edistribuzione.ui.util.UiHelper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.lazy
import contract.ActivityModelContract
import app.launch.LogoutLaunch
import app.navigation.Navigator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.enel.repository.UserLocalDataSource
import app.calvivik.PodRealmRepository
import app.view2.BaseView
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.max

abstract class BaseDialogFragment<P: ActivityModelContract, V: BaseView>: DialogFragment(), BaseView, KodeinInjected {
    /**
     * Filled by inject(kodein) in initDI, so values obtained through it are only usable after
     * onViewCreated has run.
     */
    override val injector = KodeinInjector()

    abstract val fragmentModule: Kodein.Module

    abstract val presenter: P

    override fun getCtx(): Context = requireContext()

    @get:LayoutRes
    abstract val layoutResourceId: Int

    // Extends the hosting activity's Kodein with this fragment's module
    val kodein: Kodein by Kodein.lazy {
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException when this lazy value is first read in initDI.
        extend((activity as BaseActivity<*, *>).kodein)
        import(fragmentModule)
    }

    /**
     * Read only by sendReport, to put the current user's token in the report headers.
     */
    private val userRepository = UserLocalDataSource(PodRealmRepository())

    open fun isBackAllowed() = true

    override fun goToSplash(invalidateToken: Boolean, explicitLogout: Boolean, showSPIDLoginForm: Boolean, returnedFromCheckVersionOrShowMessages: Boolean, onBiometricAccess: Boolean) {
        Navigator.openSplashPage(LogoutLaunch(requireActivity(), invalidateToken, explicitLogout, showSPIDLoginForm, returnedFromCheckVersionOrShowMessages, onBiometricAccess))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResourceId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection and presenter start wait for the view, so they run again each time the view is
        // recreated after onDestroyView.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down with the view rather than the fragment, pairing with init
        // being called from onViewCreated.
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
        // By resume the dialog has been created and shown, so its window can be resized; doing it
        // on every resume reapplies the size after a configuration change.
        setWidthAndHeight()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    private fun init() {
        // DI comes first so that injected values are in place when presenter.init runs.
        initDI()
        initPresenter()
    }

    private fun setWidthAndHeight() {
        // dialog is null when the fragment is not shown as a dialog, and both calls then do
        // nothing.
        dialog?.setCancelable(false)
        // Wide screens cap the width at 500dp: with screenWidthDp 800 the width is 500dp converted
        // to pixels, while at 500 or below, say 411, the dialog fills the width.
        val width = if (requireContext().resources.configuration.screenWidthDp > 500) UiHelper.dpToPixels(requireContext(), 500).toInt() else MATCH_PARENT
        dialog?.window?.setLayout(width, WRAP_CONTENT)
    }

    private fun initDI() {
        inject(kodein)
    }

    private fun initPresenter() {
        presenter.init()
    }

    open fun onNetworkErrorAcceptClicked() { }

    override fun showError(message: String) {
        // Intentionally left empty
    }

    override fun showNotCancelableError(message: String) {
        // Intentionally left empty
    }

    override fun showGenericError() {
        // This popup cannot be dismissed without accepting; accepting sends the report on a new
        // thread because sendReport blocks on the user lookup and on reading logcat.
        PopupDialogUtils.showPopup(
            context = ctx,
            cancelable = false,
            title = getString(R.string.title_attention),
            msg = getString(R.string.service_not_available),
            acceptText = getString(android.R.string.ok),
            showAccept = true,
            acceptedListener = { Thread { sendReport() }.start() }
        )
    }

    override fun showDatabaseGenericError(code: String) {
        PopupDialogUtils.showPopup(
            context = ctx,
            title = getString(R.string.title_attention),
            msg = getString(R.string.error_400) + " Code " + code,
            acceptText = getString(android.R.string.ok),
            showAccept = true
        )
    }

    private fun getLogs(): String {
        return try {
            // logcat -d dumps the current buffer and exits, so the read loop below ends at end of
            // stream.
            val process = Runtime.getRuntime().exec("logcat -d")
            val bufferedReader = BufferedReader(
                InputStreamReader(process.getInputStream())
            )

            val log = ArrayList<String>()
            var line: String? = null

            try {
                // Only lines containing OkHttp are kept, including the ones sendReport itself
                // logs.
                while (bufferedReader.readLine().also { line = it } != null) {
                    line?.let {
                        if (it.contains("OkHttp")) {  // eg. OkHttp filter
                            log.add(it)
                        }
                    }
                }
            } finally {
                // Stream and process are released even if reading throws; waitFor reaps the
                // destroyed process.
                bufferedReader.close()
                process.destroy()
                process.waitFor()
            }

            // Keeps only the last lines
            val dropItems = 1000
            // Example: 1500 matching lines give subList(500, 1500), the last 1000; with 300 lines
            // max keeps the start at 0 and all are sent; with none the result is empty.
            log.subList(max(0, log.size - dropItems), log.size).joinToString ( separator="\n" )

        } catch (e: Exception) {
            // Any failure becomes the exception text, which sendReport then posts as the log.
            e.toString()
        }
    }

    private fun sendReport() {
        // blockingGet blocks the calling thread, which is why this runs only on the thread started
        // in showGenericError.
        val user = userRepository.currentUser.blockingGet()
        var userId: String = ""
        var sessionToken = ""

        // Without a user both headers carry just their prefixes; if token.result is null the safe
        // call yields null and toString turns it into the text null.
        if (user != null) {
            sessionToken = user.token.result?.sessionId.toString()
            userId = user.token.result?.userId.toString()
        }

        val log = getLogs()

        val jsonObject = JSONObject()
        jsonObject.put("log", log)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val request: Request = Request.Builder()
            .url(BackendHost.url("https://reports.example/sendLog"))
            .addHeader("User-Agent", "Android-"+userId)
            .addHeader("Authorization", "Bearer "+sessionToken)
            .post(body)
            .build()
        // Logged under the OkHttp tag, so this line can show up in the filtered log of the next
        // report.
        Log.i("OkHttp", "sendReport "+request.url)
        val client = OkHttpClient()
        val call = client.newCall(request)
        // enqueue runs the call on OkHttp's own threads; SendReportCallback only logs the outcome.
        call.enqueue(SendReportCallback())
    }

}
