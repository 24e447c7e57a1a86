/*
 * Converts dApp request DTOs into the models the request screens use. A chain's id prefers
 * chainIdNumericFormat and falls back to decoding chainId only when that is null.
 */
@file:JvmName("WalletConnectMappers")

package com.walletconnect

import com.google.gson.Gson
import fenbenia.digital.data.dto.browser.params.AddETHChainDto
import fenbenia.digital.data.dto.browser.params.TransferRequestDto
import fenbenia.digital.data.dto.browser.params.WatchAssetParamDto
import fenbenia.digital.data.dto.browser.params.venom.VenomSendMessageDto
import java.math.BigDecimal
import org.web3j.utils.Numeric

/** dApp request parameters as the request screens take them; EVM quantities are hex, Venom amounts decimal. */
fun AddETHChainDto.toNetwork() = AddEthChainModel(
    chainIdNumericFormat ?: chainId?.let(Numeric::decodeQuantity), chainName, rpcUrls, blockExplorerUrls, iconUrls, nativeCurrency,
)

/**
 * Missing options give an empty address and symbol, zero decimals and a zero balance.
 */
fun WatchAssetParamDto.toAsset() = Transaction2(
    options?.address.orEmpty(), options?.symbol.orEmpty(), options?.decimals ?: 0, options?.image, options?.name, BigDecimal.ZERO,
)

/**
 * Each present gas or value field is decoded from 0x-prefixed hex, so "0x5208" becomes 21000.
 * Absent fields stay null, and malformed hex makes decodeQuantity throw.
 */
fun TransferRequestDto.toTransaction() = TransactionData(
    from, to, null, gasLimit?.let(Numeric::decodeQuantity), gasPrice?.let(Numeric::decodeQuantity),
    maxFeePerGas?.let(Numeric::decodeQuantity), data, value?.let(Numeric::decodeQuantity), null,
)

/**
 * The sender defaults to the message's own sender, and a payload, if present, is serialized by
 * Gson into a JSON string.
 */
fun VenomSendMessageDto.toTransaction(senderAddress: String = sender) = TransactionData(
    senderAddress, recipient, null, null, null, null, payload?.let(Gson()::toJson), amount.toBigInteger(), bounce,
)
