package com.walletconnect

import fenbenia.digital.data.dto.browser.params.venom.ContractState
import fenbenia.digital.data.dto.browser.results.venom.GenTimings
import fenbenia.digital.data.dto.browser.results.venom.LastTransactionId

/** A Venom contract's state as a page receives it: no timings give zero timings, no code hash gives "". */
fun digital.fenbenia.nekoton_ffi.ContractState.toContractStateDto() = ContractState(
    balance().toString(),
    genTimings()?.let { GenTimings(it.genLt().toString(), it.genUtime().toLong()) } ?: GenTimings(),
    lastTransactionId()?.let { LastTransactionId(it.isExact(), it.lt().toString(), it.hash()) },
    isDeployed(),
    codeHash().orEmpty()
)
