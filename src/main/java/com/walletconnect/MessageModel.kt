package com.walletconnect

/** The custom slippage screen, opened with the current slippage (TransferModelFactory.newMessage). */
class MessageModel(private val message: String?) : FragmentFactory {
    override val screenKey get() = "CustomSlippageFragment"

    override fun createFragment(factory: androidx.fragment.app.FragmentFactory) = factory.fragment("CustomSlippageFragment", "SLIPPAGE" to message)
}
