package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import kotlinx.coroutines.sync.withLock
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum

internal suspend fun WalletsNotFoundViewModel.createAccountWallets() = withIoContext {
    // With no networks selected, this logs and stops before any seed or wallet is generated.
    if (selectedNetworks.isEmpty()) {
        CrashLogger.logger.log(
            "WalletsNotFoundViewModel::createAccount, trying to sign up with 0 wallets",
            null,
        )
        return@withIoContext
    }
    val walletEntities: MutableList<WalletEntity> = mutableListOf()
    val account = mnemonic.value
    val seedPhrase: String =
        walletGeneratorRepository.deriveAddress(mnemonic = account)
            ?.stripHexPrefix()
            ?: return@withIoContext

    val apiWallets: MutableList<ApiWalletDto> = walletMutex.withLock {
        val wallets: MutableList<ApiWalletDto> = mutableListOf()
        // Loops over a snapshot of the selection taken when the lock is held.
        for (network: NetworkTypeEnum in selectedNetworks.toList()) {
            val generateWallet: Pair<String, String> =
                walletGeneratorRepository.generateWallet(0, mnemonic.value, network) ?: return@withLock null
            val publicKey: String = generateWallet.second
            val address: String = publicKey.abbreviateMiddle()
            val name: String = network.apiName
            // EVM networks use coin type 60 and all others use 396, so every non-EVM network
            // shares one path.
            val derivationPath = if (network.networkGroup == AddressTypeEnum.EVM) {
                "m/44'/60'/0'/0/0"
            } else {
                "m/44'/396'/0'/0/0"
            }
            wallets.add(
                ApiWalletDto(
                    name = address,
                    network = name,
                    mainWalletName = seedPhrase,
                    address = publicKey,
                    derivationPath = derivationPath,
                ),
            )
        }
        wallets
    } ?: return@withIoContext

    val addresses: List<ApiWalletDto> =
        authRepository.addAccount(ArrayList(apiWallets), mnemonic.value)
            ?.takeIf { it.isNotEmpty() }
            ?: return@withIoContext

    val added: List<WalletEntity> = addresses.map { addedDto ->
        val network = NetworkTypeEnum.findByApiName(addedDto.network)
        // Returning from inside map aborts the whole function, so one network that fails to
        // regenerate means no wallet is saved.
        val privateKey = walletGeneratorRepository.generateWallet(0, mnemonic.value, network)
            ?.first
            ?: return@withIoContext
        apiWalletToEntity(
            wallet = addedDto,
            privateKey = privateKey,
            mnemonic = walletMnemonic(),
            isImported = false,
        )
    }
    walletEntities.addAll(added)
    val isWalletsSaved = walletEntities.map { it.copy() }.let {
        walletRepository.saveWalletEntities(it, false)
    }
    // Moving on to PIN creation happens only after the save succeeds.
    if (!isWalletsSaved) return@withIoContext
    router.navigate(
        authScreens.pinScreen(PinState.CREATE),
    )
}
