package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.data.dto.wallet.PriorityEnum

/** The screens of swapping tokens (TransferModelFactory builds them). */
interface SwapScreens {
    fun newState(choice: TotalWalletModel?, token: TokenModel?, flag: Boolean): FragmentScreen

    fun newRequest(token: TokenModel, gasModel: GasModel, priority: PriorityEnum): FragmentScreen

    fun newOrder(
        firstToken: TokenModel?, secondToken: TokenModel?, firstValue: String?, secondValue: String?, thirdValue: String?,
        fourthValue: String?, gasModel: GasModel?, priority: PriorityEnum,
    ): FragmentScreen

    /** The custom slippage screen, opened with the current slippage. */
    fun newMessage(message: String?): FragmentScreen
}
