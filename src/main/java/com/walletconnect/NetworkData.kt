package com.walletconnect

/** The filter a Venom network-data query is given (TransactionRepository.getNetworkData); no caller reads a member of it. */
interface NetworkData
