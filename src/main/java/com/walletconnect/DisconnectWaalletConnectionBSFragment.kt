package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fenbenia.digital.R

/** Asks before one connection is removed: Disconnect ends it through the connections screen's view model, Cancel closes. */
class DisconnectWaalletConnectionBSFragment : BottomSheetDialogFragment(R.layout.sheet_disconnect_wallet_connection) {
    // The connections screen under the sheet owns the list it reloads.
    private val viewModel by viewModels<WalletConnectViewModel>({ parentFragmentManager.findFragmentById(R.id.app_navigation_content)!! })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.requireViewById<TextView>(R.id.titleTV).text = args.getString("ITEM_NAME")
        view.requireViewById<View>(R.id.disconnectBtn).setOnClickListener {
            viewModel.disableDApp(args.getString("ITEM_ID")!!, args.getBoolean("IS_SESSION"))
            dismiss()
        }
        view.requireViewById<View>(R.id.cancelBtn).setOnClickListener { dismiss() }
    }
}
