package com.walletconnect

/** A row of the create-wallet screen's list: its text, a string resource or the text itself; each network row is one. */
open class ChoiceItem(@JvmField val text: Any) : ListItem2 {
    override val itemType: Int get() = 1
}
