package com.walletconnect

import android.widget.CompoundButton

class CollectionCheckChangeListener(
    private val fragment: SecurityFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val viewModel = fragment.stateViewModel
        // Only the latest toggle is processed; a still running one is cancelled.
        viewModel.checkJob?.cancel()
        // The job is stored so the next toggle can cancel it.
        viewModel.checkJob = viewModel.launchCoroutine(null, CheckedChangeLambda(viewModel, isChecked, null))
    }
}
