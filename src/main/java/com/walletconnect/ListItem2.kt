package com.walletconnect

/** A row of the app's lists: itemType is the view type its adapter builds a holder for. */
interface ListItem2 {
    val itemType: Int
}
