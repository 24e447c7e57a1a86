package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import fenbenia.digital.R

/** A long press on an NFT opens its menu; the chosen entry's id goes to onMenuClick with the NFT. */
class NftLongClickListener(private val onMenuClick: (Int, NftItem) -> Unit, private val item: NftItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val menu = LayoutInflater.from(v.context).inflate(R.layout.popup_nft_menu, null)!!
        val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (id in intArrayOf(R.id.openTV, R.id.viewTV, R.id.shareTV, R.id.addTV)) {
            menu.findViewById<View>(id)!!.setOnClickListener {
                onMenuClick(id, item)
                popup.dismiss()
            }
        }
        popup.showAsDropDown(v)
        return true
    }
}
