// Stand-in for the ML Kit camera QR scanner (not served): asks an installed barcode-scanner app to scan.
package com.walletconnect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

class QRCodeScanner private constructor(private val act: Activity) {
    class Builder(private val act: Activity) {
        fun create() = QRCodeScanner(act)
    }

    fun scan() {
        try {
            act.startActivityForResult(intent(), REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("QRCodeScanner", e)
        }
    }

    companion object {
        const val REQUEST_CODE = 0x51
        /** The scan request an installed barcode-scanner app answers. */
        @JvmStatic fun intent() = Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE")
    }
}
