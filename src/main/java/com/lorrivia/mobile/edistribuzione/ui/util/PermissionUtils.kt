package com.lorrivia.mobile.edistribuzione.ui.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Class that contains method to check phone permissions.
 */
object PermissionUtils {

    /**
     * @param activity current activity
     * @param permissionsStrings list of permissions to ask to the user
     * @param requestCode request code of the permission request
     */
    private fun requestPermission(
        activity: Activity,
        permissionsStrings: List<String>,
        requestCode: Int
    ) {
        ActivityCompat.requestPermissions(
            activity,
            permissionsStrings.toTypedArray(),
            requestCode
        )
    }

    /**
     * @param activity current activity
     * @param permissions permissions to ask to the user
     * @param requestCode request code of the permission request
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // Results arrive later through the activity's onRequestPermissionsResult with this request
        // code.
        ActivityCompat.requestPermissions(
            activity,
            permissions,
            requestCode
        )
    }

    /**
     * Check if all the given permissions are granted
     *
     * @param activity
     * @param permissionList
     * @return true if all the permissions are granted
     */
    fun checkPermissions(activity: Activity, permissionList: List<String>): Boolean {
        // Stops at the first permission not granted, and an empty list returns true.
        for (permission in permissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * @param grantResults
     * @return true if permissions are granted
     */
    fun checkPermissionsResults(grantResults: IntArray): Boolean {
        // An empty array, as delivered when the request is cancelled, counts as not granted.
        // Otherwise every entry must be granted.
        var result = false
        if (grantResults.isNotEmpty()) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            result = true
        }
        return result
    }

    /**
     * @param activity
     * @param requestCode
     */
    fun requestCallPermission(activity: Activity, requestCode: Int) {
        val permissions = listOf(
            Manifest.permission.CALL_PHONE
        )
        requestPermission(activity, permissions, requestCode)
    }

    /**
     * @param activity
     * @param requestCode
     */
    fun requestSMSPermission(activity: Activity, requestCode: Int) {
        // All three are requested under one request code, so checkPermissionsResults fails if any
        // one is refused.
        val permissions = listOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
        )
        requestPermission(activity, permissions, requestCode)
    }

    /**
     * Show a popup when the permissions are not accepted
     */
    fun showPopupPermissionNotAccepted(activity: Activity) {
        // Not cancelable, so the user can only close it with OK. No accepted listener is passed,
        // so no follow-up action is wired.
        PopupDialogUtils.showPopup(
            context = activity,
            cancelable = false,
            title = "Attenzione",
            msg = "Devi accettare i consensi per proseguire.",
            acceptText = "OK",
            showAccept = true
        )
    }
}
