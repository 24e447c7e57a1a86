package com.walletconnect

/** Builds the interactors that several view models share through the component. */
class UseCaseModule {
    fun provideNftSentInteractor() = NftSentInteractor()
}
