package com.walletconnect

// Formats a wallet as "name - position" on its own line
internal class LabelFormatter : (TotalWalletModel) -> CharSequence {
    /**
     * The line ends in a newline, on top of any separator joinToString adds.
     */
    override fun invoke(choice: TotalWalletModel):String {
        val r = "${choice.name} - ${choice.position}\n"
        return r
    }

    companion object {
        /**
         * One shared instance; it holds no state.
         */
        val LABEL_FORMATTER = LabelFormatter()
    }
}
