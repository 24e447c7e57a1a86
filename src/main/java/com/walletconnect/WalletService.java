/*
 * Service contract for wallet collections and NFTs written in the Java form of Kotlin suspend
 * functions. Each method takes a Continuation as its last parameter and returns Object. The typed
 * methods deliver their outcome wrapped in Result3; syncWallets uses raw List and Continuation
 * types.
 */
package com.walletconnect;

import java.util.List;

import fenbenia.digital.data.dto.NameDto;
import fenbenia.digital.data.dto.auth.DataWrapperDto;
import fenbenia.digital.data.dto.dashboard.WalletCollectionDto;
import fenbenia.digital.data.dto.nft.NftsListDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WalletService {
    /**
     * The result wraps the created WalletCollectionDto in a DataWrapperDto inside Result3.
     */
    Object createCollection(String id, NameDto nameDto, Continuation<? super Result3<DataWrapperDto<WalletCollectionDto>>> continuation);

    /**
     * Raw types, so the compiler checks neither the list's elements nor the continuation's result
     * type.
     */
    Object syncWallets(List list, String id, Continuation continuation);

    /**
     * The success value is Unit, so callers learn only success or failure from the Result3.
     */
    Object updateNfts(String id, NftsListDto nftsListDto, Continuation<? super Result3<Unit>> continuation);
}
