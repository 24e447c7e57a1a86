/*
 * Signs a dApp message through the browser repository inside a tracked coroutine and passes the
 * result to handleEvent.
 */
package com.walletconnect

import java.math.BigInteger
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum

fun WalletConnectViewModel.onSignMessage(
    id: Int?,
    dAppId: String,
    topic: String,
    method: String,
    dappUrl: String,
    msg: String,
    args: List<String>,
    signType: SignScreenTypeEnum,
    contractType: ContractType?,
) {
    launchTracked {
        runRequest {
            // Without a contract type no chain namespace can be derived, so the request yields
            // null and nothing is signed.
            contractType ?: return@runRequest null
            val namespace = DataMapper.getChainNamespace(contractType)
            // BigInteger throws if dAppId is not a decimal integer string.
            val signResult = browserRepository.signMessage(BigInteger(dAppId), namespace, topic, id, signType, args, method, dappUrl)
            handleEvent(signResult, msg, null)
        }
    }
}
