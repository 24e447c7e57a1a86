/*
 * Wraps an ERC-1155 contract through web3j's Contract base so the amount of one token id held by
 * one account can be read.
 */
package fenbenia.digital.domain.web3Ext

import java.math.BigInteger
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.RemoteFunctionCall
import org.web3j.tx.Contract
import org.web3j.tx.TransactionManager
import org.web3j.tx.gas.ContractGasProvider

/**
 * An ERC-1155 contract, for the number of one token id an account holds.
 */
class ERC1155Count(
    contractAddress: String,
    web3j: Web3j,
    transactionManager: TransactionManager,
    gasProvider: ContractGasProvider,
) : Contract("", contractAddress, web3j, transactionManager, gasProvider) {

    /**
     * Encodes balanceOf(address, uint256) with the account and id and decodes the single uint256
     * result as a BigInteger. The returned RemoteFunctionCall runs only when it is sent.
     */
    fun balanceOf(account: String, id: BigInteger): RemoteFunctionCall<BigInteger> =
        executeRemoteCallSingleValueReturn(
            Function("balanceOf", listOf(Address(account), Uint256(id)), listOf(object : TypeReference<Uint256>() {})),
            BigInteger::class.java
        )
}
