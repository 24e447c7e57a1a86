package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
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
        popup.showAsDropDown(anchor.toolbar)
    }
}
