/*
 * Shows a feedback entry for a service menu item and, unless today is already recorded for that
 * service action, starts either a FeedbackCountDownTimer or an AutoAppearTimer that opens the
 * feedback popup by itself. initData must run first, because it stores the draft ID, menu item and
 * fragment manager that initView, performClick and showNotification read. The per-action daily
 * state is one shared preference string of "action|dd/MM/yyyy;" entries, read by
 * checkDailyAutoAppear and rewritten by updateDailyAutoAppear. A user tap opens the popup with
 * showCheckbox false, while AutoAppearTimer sets it true before calling performClick, which also
 * cancels the pending auto-appear timer.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem
import com.lorrivia.mobile.edistribuzione.ui.activity.SplashActivity
import com.lorrivia.mobile.edistribuzione.ui.fragment.others.FeedbackPopupFragmentFactory
import com.lorrivia.mobile.edistribuzione.util.PreferencesHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomFeedbackView(context: Context, attributes: AttributeSet?) : AppCompatTextView(context, attributes) {

    /**
     * Set by initData; most methods dereference it with !!, so they must not run before initData
     * has stored a non-null item.
     */
    internal var menuItem: ServiceMenuItem? = null
    private var supportFragmentManager: FragmentManager? = null
    private var timer: CountDownTimer? = null

    /**
     * Passed to the popup factory: AutoAppearTimer sets it to true before clicking, and a user tap
     * in onTouchEvent resets it to false.
     */
    internal var showCheckbox = false
    /**
     * Forwarded both to the popup and to the notification intent extras.
     */
    private var draftID = ""

    /**
     * Stores the inputs, then runs initView to set visibility and start any automatic popup or
     * notification timer.
     */
    fun initData(
            draftID: String,
            menuItem: ServiceMenuItem?,
            supportFragmentManager: FragmentManager?
    ) {
        this.draftID = draftID
        this.supportFragmentManager = supportFragmentManager
        this.menuItem = menuItem
        initView()
    }

    /**
     * Does nothing if no auto-appear timer was started.
     */
    fun invalidateTimer() {
        timer?.cancel()
    }

    private fun initView() {
        // A missing feedback block or a null or false enabled flag hides the view entirely.
        if (menuItem!!.feedback != null && menuItem!!.feedback!!.enabled != null && menuItem!!.feedback!!.enabled!!) {
            this.visibility = VISIBLE
            // Any non-empty value in FEEDBACK_AUTOAPPEAR_DISABLED turns off both automatic paths,
            // so only manual taps remain.
            if (PreferencesHelper.getString(context, "FEEDBACK_AUTOAPPEAR_DISABLED", "").isEmpty()) {
                val serviceAction = menuItem!!.action!!
                if (!checkDailyAutoAppear(serviceAction)) {
                    when (menuItem!!.feedback!!.showNotification) {
                        true -> {
                            initNotificationTimer()
                            // The notification path records today as soon as its timer starts,
                            // whereas the auto-open path records it in AutoAppearTimer.onFinish,
                            // so a timer cancelled before it ends leaves the day unrecorded.
                            updateDailyAutoAppear(menuItem!!.action!!)
                        }
                        else -> {
                            // A null or false showNotification both land here; autoAppear is read
                            // with !!, so a null value throws.
                            if (menuItem!!.feedback!!.autoAppear!!) {
                                initTimer()
                            }
                        }
                    }
                }
            }
        } else {
            this.visibility = GONE
        }
    }

    private fun initNotificationTimer() {
        FeedbackCountDownTimer(this).start()
    }

    private fun initTimer() {
        // autoAppearTime is in seconds, so 5 gives 5000 ms. Only this timer is kept in `timer`, so
        // invalidateTimer cancels it but not FeedbackCountDownTimer.
        timer = AutoAppearTimer((menuItem!!.feedback!!.autoAppearTime!! * 1000).toLong(), this).start()
    }

    fun showNotification() {
        val switchIntent = Intent(context, SplashActivity::class.java).apply {
            putExtra("FEEDBACK_SERVICE_TITLE", menuItem?.title ?: "")
            putExtra("FEEDBACK_SERVICE_DRAFT_ID", draftID)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new notification
        // overwrites the title and draft extras of a pending one; FLAG_IMMUTABLE is required from
        // Android 12.
        val contentIntent = PendingIntent.getActivity(context, 0, switchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // setTimeoutAfter of 86400000 ms removes the notification after 24 hours if it is not
        // tapped.
        val builder = NotificationCompat.Builder(context, "CHANNEL_ID")
            .setSmallIcon(R.drawable.nu_time)
            .setColor(ContextCompat.getColor(context, R.color.enel_anthracite))
            .setTimeoutAfter(86400000L)
            .setContentTitle(context.getString(R.string.feedback_string))
            .setContentText("Grazie per aver utilizzato il servizio " + menuItem!!.title + ", vuoi lasciare un feedback?")
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText("Grazie per aver utilizzato il servizio " + menuItem!!.title + ", vuoi lasciare un feedback?")
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
        val notificationManager = NotificationManagerCompat.from(context)
        // build the notification object with the data passed in
        val notification = builder.build()
        // The fixed ID 1 makes a later notification replace an earlier one instead of stacking.
        notificationManager.notify(1, notification)
    }

    internal fun updateDailyAutoAppear(menuAction: String) {
        var disabledServices = PreferencesHelper.getString(context, "FEEDBACK_SERVICES_DAILY_DISABLED", "")
        // Must use the same dd/MM/yyyy pattern as checkDailyAutoAppear, because the two dates are
        // compared as plain strings.
        var updateDate = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date()).toString()
        // Example: stored "pay|D1;bill|D2;" and action "bill" split into "pay|D1", "bill|D2" and a
        // trailing empty element; the match becomes "bill|<today>" and rejoining gives
        // "pay|D1;bill|<today>;".
        var updatedValue = when{
            disabledServices.isNotEmpty() -> {
                val previousElement = getAutoAppearServiceDisabled(menuAction, disabledServices)
                previousElement?.let {
                    // Only the found entry is replaced, not the same text at the end of another
                    // action's entry; the separators stay in place.
                    disabledServices.split(";").joinToString(";") { e -> if (e == it) menuAction + "|" + updateDate else e }
                } ?: run {
                    // A new action is appended with its own trailing ';', keeping the layout that
                    // the split on ';' expects.
                    disabledServices + menuAction + "|" + updateDate + ";"
                }
            }
            else -> menuAction + "|" + updateDate + ";"
        }

        addValueInSharedPrefs(updatedValue)
    }

    private fun checkDailyAutoAppear(menuAction: String): Boolean {
        val elementToCheck = getAutoAppearServiceDisabled(menuAction)
        var isItemAppearedToday = false
        elementToCheck?.let {
            val componentsList = it.split("|")
            val currentDate = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(Date())
            // Index 1 always exists because the lookup returns only entries starting with
            // "menuAction|"; a date from any other day gives false, so the action may appear
            // again.
            isItemAppearedToday = (componentsList[1] == currentDate)
        }
        return isItemAppearedToday
    }

    /**
     * A given disabledServices string is searched instead of re-reading preferences, which lets
     * updateDailyAutoAppear reuse the value it already holds; an empty string yields null.
     */
    private fun getAutoAppearServiceDisabled(menuAction: String, disabledServices: String? = null): String? {
        val servicesList = disabledServices?:PreferencesHelper.getString(context, "FEEDBACK_SERVICES_DAILY_DISABLED", "")
        var itemFound: String? = null
        if(servicesList.isNotEmpty()) {
            val splitItems = servicesList.split(";")
            if(splitItems.isNotEmpty()) {
                // Returns the first entry whose part before '|' is exactly menuAction.
                itemFound = splitItems.find { it.startsWith("$menuAction|") }
            }
        }
        return itemFound
    }

    private fun addValueInSharedPrefs(updatedValue: String) {
        PreferencesHelper.setString(context, "FEEDBACK_SERVICES_DAILY_DISABLED", updatedValue)
    }

    override fun performClick(): Boolean {
        // Requires initData to have set both menuItem and a non-null fragment manager, otherwise
        // the !! throws.
        FeedbackPopupFragmentFactory.newInstance(showCheckbox, draftID, menuItem!!).show(supportFragmentManager!!, "FeedbackPopupFragment")
        // Cancelling after showing stops a pending auto-appear from opening a second popup after a
        // manual tap.
        invalidateTimer()
        return super.performClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        return when (event.action) {
            // Returning true for ACTION_DOWN keeps the view receiving the rest of the gesture,
            // including ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                true
            }
            MotionEvent.ACTION_UP -> {
                // Perform your Action on Click
                showCheckbox = false
                performClick()
                true
            }
            else -> false
        }
    }
}
