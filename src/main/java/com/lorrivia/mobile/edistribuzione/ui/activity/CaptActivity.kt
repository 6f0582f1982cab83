/*
 * Hosts a ZXing CaptureManager bound to the scanner view in activity_captl and passes each
 * lifecycle and saved-state callback to it. When the camera permission is denied, a dialog closes
 * the activity on OK or on cancel.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CaptureManager

class CaptActivity : Activity() {

    /**
     * Set in onCreate; every later callback dereferences it with !!.
     */
    private var capture: CaptureManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_captl)

        capture = CaptureManager(this, findViewById(ViewIdentifiers.zxing_barcode_scanner))
        // Reads scan options from the launching intent and the saved state before decode() starts
        // scanning.
        capture!!.initializeFromIntent(intent, savedInstanceState)
        capture!!.decode()
    }

    override fun onResume() {
        super.onResume()
        capture!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture!!.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture!!.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture!!.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CaptureManager.getCameraPermissionReqCode()) {
            // A granted result resumes the barcode surface. An empty result array counts as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<BarcodeView>(ViewIdentifiers.zxing_barcode_surface).resume()
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Attenzione")
                builder.setMessage("Devi accettare per proseguire.")
                builder.setPositiveButton(R.string.ok) { _, _ -> finish() }
                builder.setOnCancelListener { finish() }
                builder.show()
            }
        }
    }

}
