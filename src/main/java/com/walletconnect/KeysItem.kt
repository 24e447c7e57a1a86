package com.walletconnect

import androidx.lifecycle.MutableLiveData

/** A row of the keys list: a section title or a wallet. */
sealed class KeysItem {
    class TitleItem(val title: Int) : KeysItem()
    class WalletItem(val wallet: TotalWalletModel) : KeysItem()
}

/** A view model's state holder the screens observe. */
open class StateLiveData<T> : MutableLiveData<T>()
