package fenbenia.digital.domain

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import fenbenia.digital.R
import fenbenia.digital.data.dto.AddressTypeEnum

/**
 * url and icon are passed by position, not by name, in every entry. Reordering the constructor
 * parameters would silently shift those values into other fields.
 */
@Keep
enum class NetworkTypeEnum(
    val chainId: Int,
    val networkVersion: Long,
    val currency: String,
    val currencyName: String,
    var url: String,
    val apiName: String,
    val networkName: String,
    val decimals: Int,
    val icon: Int,
    val coingeckoId: String,
    val moralisId: String,
    val platformId: String,
    val isLondon: Boolean,
    val isTestNetwork: Boolean,
    val networkGroup: AddressTypeEnum,
    val isSwapSupported: Boolean,
    val isInReleaseGroup: Boolean
) {
    //  Main
    VENOM(
        chainId = -1,
        networkVersion = 42,
        currency = "VENOM",
        currencyName = "Venom",
        "https://jrpc.everwallet.net",
        apiName = "venom:mainnet",
        networkName = "VENOM",
        decimals = 9,
        R.drawable.ic_crypto_venom_coin,
        coingeckoId = "venom",
        moralisId = "",
        platformId = "venom",
        isLondon = false,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.VENOM,
        isSwapSupported = false,
        isInReleaseGroup = false
    ),
    /**
     * Shares chainId -1 with VENOM, so chainId alone cannot tell the two Venom entries apart. They
     * differ by networkVersion and apiName.
     */
    VENOM_T(
        chainId = -1,
        networkVersion = 1000,
        currency = "VENOM",
        currencyName = "Venom",
        "https://jrpc-testnet.venom.foundation",
        apiName = "venom:testnet",
        networkName = "VENOM TESTNET",
        decimals = 9,
        R.drawable.ic_crypto_venom_coin,
        coingeckoId = "",
        moralisId = "",
        platformId = "",
        isLondon = false,
        isTestNetwork = true,
        networkGroup = AddressTypeEnum.VENOM,
        isSwapSupported = false,
        isInReleaseGroup = true
    ),
    ETH(
        chainId = 1,
        networkVersion = 1,
        currency = "ETH",
        currencyName = "Ethereum",
        "https://api.wallet-app.example/rpc-proxy/eth:mainnet",
        apiName = "eth:mainnet",
        networkName = "Ethereum Network",
        decimals = 18,
        R.drawable.ic_crypto_eth,
        coingeckoId="ethereum",
        moralisId="eth",
        platformId = "ethereum",
        isLondon = true,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = true,
        isInReleaseGroup = true
    ),
    BSC(
        chainId = 56,
        networkVersion = 56,
        currency = "BNB",
        currencyName = "BNB",
        "https://bsc-dataseed1.defibit.io",
        apiName = "bsc:mainnet",
        networkName = "Binance Smart Chain",
        decimals = 18,
        R.drawable.ic_crypto_bsc,
        coingeckoId="binancecoin",
        moralisId="bsc",
        platformId = "binance-smart-chain",
        isLondon = false,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = true,
        isInReleaseGroup = true
    ),
    MATIC(
        chainId = 137,
        networkVersion = 137,
        currency = "MATIC",
        currencyName = "Polygon",
        "https://polygon-rpc.com",
        apiName = "polygon:mainnet",
        networkName = "Polygon Network",
        decimals = 18,
        R.drawable.ic_crypto_matic,
        coingeckoId="matic-network",
        moralisId="polygon",
        platformId = "polygon-pos",
        isLondon = true,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = true,
        isInReleaseGroup = true
    ),
    FTM(
        chainId = 250,
        networkVersion = 250,
        currency = "FTM",
        currencyName = "Fantom",
        "https://rpc.ftm.tools",
        apiName = "fantom:mainnet",
        networkName = "Fantom Network",
        decimals = 18,
        R.drawable.ic_crypto_ftm,
        coingeckoId="fantom",
        moralisId="fantom",
        platformId = "fantom",
        isLondon = true,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = true,
        isInReleaseGroup = true
    ),
    /**
     * networkVersion is not unique: ETH, AVAX and AVAX_T all use 1. Use it together with other
     * fields rather than as a lookup key on its own.
     */
    AVAX(
        chainId = 43114,
        networkVersion = 1,
        currency = "AVAX",
        currencyName = "Avalanche",
        "https://api.avax.network/ext/bc/C/rpc",
        apiName = "avalanche:mainnet",
        networkName = "Avalanche",
        decimals = 18,
        R.drawable.ic_crypto_avalanche,
        coingeckoId="avalanche-2",
        moralisId="avalanche",
        platformId = "avalanche",
        isLondon = true,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = true,
        isInReleaseGroup = true
    ),
    /**
     * Reuses ETH's currency, coingeckoId and icon, so price data for this entry is ether's.
     * getWalletIcon supplies its own icon instead.
     */
    ARBITRUM(
        chainId = 42161,
        networkVersion = 42161,
        currency = "ETH",
        currencyName = "Ethereum",
        "https://arbitrum-mainnet.infura.io/v3/YOUR_INFURA_PROJECT_ID",
        apiName = "arbitrum:mainnet",
        networkName = "Arbitrum",
        decimals = 18,
        R.drawable.ic_crypto_eth,
        coingeckoId="ethereum",
        moralisId="arbitrum",
        platformId = "arbitrum-one",
        isLondon = true,
        isTestNetwork = false,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = true,
        isInReleaseGroup = true
    ),

    //    Test nets
    BSC_T(
        chainId = 97,
        networkVersion = 97,
        currency = "BNB_T",
        currencyName = "BNB_T",
        "https://data-seed-prebsc-1-s1.binance.org:8545",
        apiName = "bsc:testnet",
        networkName = "BSCTestnet",
        decimals = 18,
        R.drawable.ic_crypto_bsc,
        coingeckoId="",
        moralisId="bsc testnet",
        platformId = "",
        isLondon = false,
        isTestNetwork = true,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = false,
        isInReleaseGroup = false
    ),
    /**
     * As with the other test nets here, coingeckoId and platformId are empty, so these entries
     * carry no price identifiers.
     */
    MATIC_T(
        chainId = 80001,
        networkVersion = 80001,
        currency = "MATIC_T",
        currencyName = "MATIC_T",
        "https://rpc-mumbai.maticvigil.com",
        apiName = "polygon:mumbai",
        networkName = "Mumbai",
        decimals = 18,
        R.drawable.ic_crypto_matic,
        coingeckoId="",
        moralisId="mumbai",
        platformId = "",
        isLondon = true,
        isTestNetwork = true,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = false,
        isInReleaseGroup = false
    ),
    AVAX_T(
        chainId = 43113,
        networkVersion = 1,
        currency = "AVAX_T",
        currencyName = "AVAX_T",
        "https://api.avax-test.network/ext/bc/C/rpc",
        apiName = "avalanche:testnet",
        networkName = "Avalanche Testnet",
        decimals = 18,
        R.drawable.ic_crypto_avalanche,
        coingeckoId="",
        moralisId="avalanche testnet",
        platformId = "",
        isLondon = true,
        isTestNetwork = true,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = false,
        isInReleaseGroup = false
    ),
    GORELI_T(
        chainId = 5,
        networkVersion = 5,
        currency = "ETH_T",
        currencyName = "ETH_T",
        "https://goerli.infura.io/v3/YOUR_INFURA_PROJECT_ID",
        apiName = "eth:goerli",
        networkName = "Goreli Testnet",
        decimals = 18,
        R.drawable.ic_crypto_eth,
        coingeckoId="",
        moralisId="goerli",
        platformId = "",
        isLondon = true,
        isTestNetwork = true,
        networkGroup = AddressTypeEnum.EVM,
        isSwapSupported = false,
        isInReleaseGroup = false
    ),

    //  Unknown
    UNKNOWN(
        chainId = 0,
        networkVersion = 0,
        currency = "",
        currencyName = "",
        "",
        apiName = "",
        networkName = "",
        decimals = 1,
        R.drawable.ic_crypto_1art,
        coingeckoId="",
        moralisId="",
        platformId = "",
        isLondon = false,
        isTestNetwork = true,
        networkGroup = AddressTypeEnum.NONE,
        isSwapSupported = false,
        isInReleaseGroup = false
    );

    companion object {
        /**
         * Matching ignores case. A name with no match returns UNKNOWN instead of null. If two
         * entries ever shared an apiName, the one declared first would win.
         */
        fun findByApiName(apiName: String): NetworkTypeEnum  = values().find { it.apiName.equals(apiName, true) } ?: UNKNOWN
    }

    /**
     * Test nets reuse their mainnet's black icon. Entries not listed, UNKNOWN included, get the
     * app's own icon.
     */
    @DrawableRes
    fun getBlackIcon(): Int =
        when (this) {
            ETH, GORELI_T -> R.drawable.ic_eth_black
            BSC, BSC_T -> R.drawable.ic_bsc_black
            MATIC, MATIC_T -> R.drawable.ic_polygon_black
            FTM -> R.drawable.ic_fantom_black
            AVAX, AVAX_T -> R.drawable.ic_crypto_avalanche_black
            ARBITRUM -> R.drawable.ic_crypto_arbitrum_black
            VENOM, VENOM_T -> R.drawable.ic_venom_black
            else -> R.drawable.ic_fenbenia

        }

    /**
     * Integer.toHexString reads the int as unsigned. So 56 gives "0x38", 43114 gives "0xa86a", and
     * the Venom entries' -1 gives "0xffffffff".
     */
    fun getChainIdAsHex(): String = "0x${Integer.toHexString(chainId)}"

    @get:StringRes
    val scanNameRes: Int get() = when (this) {
        ETH, GORELI_T -> R.string.Etherscan
        BSC, BSC_T -> R.string.Bscscan
        MATIC, MATIC_T -> R.string.Polygonscan
        FTM -> R.string.Ftmscan
        AVAX, AVAX_T -> R.string.Snowtraice
        ARBITRUM -> R.string.Arbitrumscan
        VENOM, VENOM_T -> R.string.Venomscan
        else -> R.string.unknownField
    }

    fun getScanUrl(isAddress: Boolean): String = when (this) {
        ETH, GORELI_T -> "https://etherscan.io/${if (isAddress) "address/" else "tx/"}"
        BSC, BSC_T -> "https://bscscan.com/${if (isAddress) "address/" else "tx/"}"
        MATIC, MATIC_T -> "https://polygonscan.com/${if (isAddress) "address/" else "tx/"}"
        FTM -> "https://ftmscan.com/${if (isAddress) "address/" else "tx/"}"
        AVAX -> "https://snowtrace.io/${if (isAddress) "address/" else "tx/"}"
        ARBITRUM -> "https://arbiscan.io/${if (isAddress) "address/" else "tx/"}"
        VENOM_T -> "https://testnet.venomscan.com/${if (isAddress) "accounts/" else "transactions/"}"
        VENOM -> "https://everscan.io/${if (isAddress) "accounts/" else "transactions/"}"
        else -> ""
    }

    @get:DrawableRes
    val walletIcon: Int get() = when (this) {
        ARBITRUM -> R.drawable.ic_crypto_arbitrum
        VENOM_T -> R.drawable.ic_crypto_venom_testnet
        VENOM -> R.drawable.ic_crypto_venom
        else -> icon
    }
}
