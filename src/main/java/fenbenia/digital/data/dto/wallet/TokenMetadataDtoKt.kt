/*
 * Counts metadata as empty when the object is null or its name, symbol or decimals is null or
 * empty.
 */
@file:JvmName("TokenMetadataDtoKt")

package fenbenia.digital.data.dto.wallet

fun TokenMetadataDto?.isEmpty() =
    this == null || name.isNullOrEmpty() || symbol.isNullOrEmpty() || decimals.isNullOrEmpty()
