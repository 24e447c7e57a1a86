/*
 * A suspending service for wallet balances, gas estimates and transfers of native coins, tokens
 * and NFTs on a given network. Every method takes a Kotlin Continuation last and returns Object,
 * the shape a suspend function takes when called from Java, and the continuation's type gives the
 * real result. The three estimate methods return GasDto, and sendTokenTransfer and sendNftTransfer
 * each take a GasDto.
 */
package com.walletconnect;

import java.math.BigInteger;

import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto;
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto;
import fenbenia.digital.data.dto.wallet.GasDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.coroutines.Continuation;

public interface WalletTransactionService {
    /**
     * Parameter order varies across this interface: here networkType comes last, while the
     * estimate methods take it first.
     */
    Object getNativeBalance(String address, String currency, NetworkTypeEnum networkType,
            Continuation<? super WalletTransactionsDto> continuation);

    /**
     * Same as the native balance lookup, with a token contract address added before the currency.
     */
    Object getTokenBalance(String address, String contractAddress, String currency, NetworkTypeEnum networkType,
            Continuation<? super TokenTransactionsDto> continuation);

    /**
     * Amount and decimals are BigInteger here, and isMax marks a transfer of the whole balance.
     */
    Object estimateTokenTransferGas(NetworkTypeEnum networkType, String fromAddress, BigInteger amount,
            BigInteger decimals, boolean isMax, String toAddress, String contractAddress, String data,
            Continuation<? super GasDto> continuation);

    /**
     * This is the only method in the interface that declares WalletException; the result is a
     * String.
     */
    Object sendTokenTransfer(String fromAddress, String toAddress, NetworkTypeEnum networkType, BigInteger amount,
            BigInteger decimals, GasDto gas, boolean isMax, String contractAddress, String data,
            Continuation<? super String> continuation) throws WalletException;

    /**
     * NFT transfers name the token by its String id and also take a contract type and an int
     * amount.
     */
    Object sendNftTransfer(String fromAddress, String toAddress, NetworkTypeEnum networkType, String contractAddress,
            String tokenId, GasDto gas, NftContactTypeEnum contractType, int amount,
            Continuation<? super String> continuation);

    /**
     * Native amounts are a long, while token amounts are BigInteger.
     */
    Object estimateNativeTransferGas(NetworkTypeEnum networkType, String fromAddress, String toAddress, long amount,
            Continuation<? super GasDto> continuation);

    /**
     * Amount comes first here, and the result is a BigInteger rather than the String returned by
     * the other send methods.
     */
    Object sendNativeTransfer(long amount, String fromAddress, String toAddress, String data, NetworkTypeEnum networkType,
            Continuation<? super BigInteger> continuation);

    /**
     * Takes the same NFT details as sendNftTransfer, except gas, with the network moved to the
     * front.
     */
    Object estimateNftTransferGas(NetworkTypeEnum networkType, String fromAddress, String toAddress,
            String contractAddress, NftContactTypeEnum contractType, String tokenId, int amount,
            Continuation<? super GasDto> continuation);
}
