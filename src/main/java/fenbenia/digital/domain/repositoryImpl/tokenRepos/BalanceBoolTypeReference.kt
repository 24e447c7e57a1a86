/*
 * Gives web3j a TypeReference for decoding a Solidity bool return value.
 */
package fenbenia.digital.domain.repositoryImpl.tokenRepos

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Bool

internal class BalanceBoolTypeReference : TypeReference<Bool>()
