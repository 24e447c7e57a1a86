package com.walletconnect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import fenbenia.digital.resources.constants.Constants

/** The update dialog: its positive button opens the app's store page; declining does nothing. */
class UpdateDialogListener(private val viewModel: AppViewModel, private val context: Context) : ResultListener {
    override fun onStatus(status: Int) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.STORE_LINK)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onResult(response: Bundle) = Unit
}
