package com.walletconnect

import kotlin.Unit

// The defaults WalletDetailsAdapter puts in place of the callbacks its defaultsMask drops.
object DefaultTransactionClickAction : (Int, Any) -> Unit { override fun invoke(id: Int, item: Any) {} }
object DefaultAddTokenClickAction : () -> Unit { override fun invoke() {} }
object DefaultTokenClickAction : (String, Boolean) -> Unit { override fun invoke(address: String, comingSoon: Boolean) {} }
object DefaultNearEndListener : () -> Unit { override fun invoke() {} }
