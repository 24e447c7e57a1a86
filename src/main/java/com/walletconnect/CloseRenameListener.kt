package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import fenbenia.digital.resources.constants.Constants
import android.view.ViewGroup
import android.widget.PopupWindow
import fenbenia.digital.R

/** The collection screen's "more" icon: a menu whose rename entry makes the title editable. */
class CloseRenameListener(private val holder: ToolbarHolder2, private val fragment: CollectionDetailsFragment, private val anchor: ToolbarHolder2) : () -> Unit {
    override fun invoke() {
        val menu = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.popup_collection_menu, null)!!
        val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.findViewById<View>(R.id.renameTV)!!.setOnClickListener {
            fragment.enableRenameMode(holder)
            popup.dismiss()
        }
        // Delete: the collection is removed on the backend, then from the gallery (COLLECTION_DELETION_RESULT), and the screen closes.
        menu.findViewById<View>(R.id.deleteTV)!!.setOnClickListener {
            popup.dismiss()
            fragment.getStateViewModel().deleteCollection { id ->
                fragment.setDashboardResult(
                    "COLLECTION_DELETION_RESULT",
                    bundleOf(Constants.ConstantKeys.REQUEST_RESULT to true, Constants.ConstantKeys.ENTITY_ID to id),
                )
                fragment.getStateViewModel().router.exit()
            }
        }
        popup.showAsDropDown(anchor.toolbar)
    }
}
