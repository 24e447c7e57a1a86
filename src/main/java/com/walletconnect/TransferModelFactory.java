/*
 * Implements SwapScreens with four factory methods, each building its screen factory, provider or
 * message model straight from the arguments.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.jvm.internal.Intrinsics;

public final class TransferModelFactory implements SwapScreens {
    @Override
    public final CurrencySelectionFragmentFactory newState(TotalWalletModel choice, TokenModel tokenItem, boolean flag) {
        // Arguments pass through unchecked; a null choice or token reaches the factory as is.
        return new CurrencySelectionFragmentFactory(choice, tokenItem, flag);
    }

    @Override
    public final SwapApproveFragmentProvider newRequest(TokenModel token, GasModel gasModel, PriorityEnum priority) {
        // All three arguments are checked, so a null throws before the provider is built.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(gasModel, "gasModel");
        Intrinsics.checkNotNullParameter(priority, "priority");

        // Return the new SwapApproveFragmentProvider instance with token, gasModel, and priority
        return new SwapApproveFragmentProvider(token, gasModel, priority);
    }


    @Override
    public final SwapReviewFragmentFactory newOrder(TokenModel firstToken, TokenModel secondToken, String firstValue, String secondValue, String thirdValue, String fourthValue, GasModel gasModel, PriorityEnum priorityEnum) {
        // Only the priority is null-checked; the tokens, the four strings and the gas model pass
        // through as given.
        Intrinsics.checkNotNullParameter(priorityEnum, "priority");
        return new SwapReviewFragmentFactory(firstToken, secondToken, firstValue, secondValue, thirdValue, fourthValue, gasModel, priorityEnum);
    }

    @Override
    public final MessageModel newMessage(String message) {
        return new MessageModel(message);
    }
}
