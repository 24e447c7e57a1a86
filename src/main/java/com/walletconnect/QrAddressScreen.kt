package com.walletconnect

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import fenbenia.digital.R

/** A wallet's address shown as a QR code (the wallet card's QR action). */
class QrAddressScreen(private val address: String) : FragmentFactory {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("QrAddressFragment", "WALLET_ADDRESS" to address)
}

/** The QR code of the address under WALLET_ADDRESS, with the address written under it. */
class QrAddressFragment : Fragment(R.layout.fragment_qr_address) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val address = requireArguments().getString("WALLET_ADDRESS").orEmpty()
        view.requireViewById<TextView>(R.id.addressTV).text = address
        view.requireViewById<ImageView>(R.id.qrIV).setImageBitmap(qrBitmap(address, 480))
    }

    /** The text's QR code (zxing), black on white, size pixels square. */
    private fun qrBitmap(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
