package com.walletconnect

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import fenbenia.digital.R

/** A row of the keys list: a section title or a wallet. */
sealed class KeysItem : ListItem2 {
    class TitleItem(val title: Int) : KeysItem() {
        override val itemType get() = 2
    }

    class WalletItem(val wallet: TotalWalletModel) : KeysItem() {
        override val itemType get() = 3
    }
}

/** A view model's state holder the screens observe. */
open class StateLiveData<T> : MutableLiveData<T>()

/** A keys list row's tap: the wallet waits for the PIN, whose result WalletsFragment observes to open its private key. */
class WalletsAdapterProvider(private val fragment: WalletsFragment) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) {
        fragment.keyToShow = wallet
        fragment.getStateViewModel().router.navigateTo(PinRoute(PinState.VERIFY, null, true))
    }
}

/** The keys list's section title. */
class KeyTitleViewHolder(parent: ViewGroup) : ListAdapter.ListViewHolder(TextView(parent.context).apply { setPadding(36, 24, 36, 8) }) {
    override fun bind(item: ListItem2) = (itemView as TextView).setText((item as KeysItem.TitleItem).title)
}

/** A wallet of the keys list; a watch-only wallet has no key to open. */
class KeyWalletViewHolder(parent: ViewGroup, private val onClick: (TotalWalletModel) -> Unit) :
    ListAdapter.ListViewHolder(InflateUtils.inflate(parent, R.layout.item_key_wallet, parent, false, "key row")) {
    override fun bind(item: ListItem2) {
        val wallet = (item as KeysItem.WalletItem).wallet
        itemView.requireViewById<ImageView>(R.id.iconIV).setImageResource(wallet.network.walletIcon)
        itemView.requireViewById<TextView>(R.id.titleTV).text = wallet.name
        itemView.requireViewById<TextView>(R.id.addressTV).text = wallet.walletAddress.abbreviateMiddle()
        itemView.isEnabled = !wallet.isWatchOnly()
        itemView.setOnClickListener { onClick(wallet) }
    }
}
