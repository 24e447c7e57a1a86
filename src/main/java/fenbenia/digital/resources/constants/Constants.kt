/*
 * Holds app-wide constants in one kept object: HTTP header names and values, size values,
 * derivation paths, date patterns, precision counts, remote addresses, cloud-storage query
 * fragments, backup names, and numeric parameters held as decimal strings or big integers, plus a
 * nested object of result keys.
 */
package fenbenia.digital.resources.constants

import androidx.annotation.Keep

import java.math.BigInteger

import fenbenia.digital.R

@Keep
object Constants {
    /**
     * The two content-type values, like the two header names below, hold identical text but are
     * separate constants, so editing one leaves the other unchanged.
     */
    const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
    const val VENOM_CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
    const val CONTENT_TYPE_HEADER = "Content-Type"
    const val VENOM_CONTENT_TYPE_HEADER = "Content-Type"
    /**
     * All three size constants are 64 but are independent, so changing one does not change the
     * others.
     */
    const val VENOM_PRIVATE_KEY_SIZE = 64
    const val BROWSER_HISTORY_PATTERN = "dd MMMM yyyy"
    const val USD = "usd"
    const val EVM_PRIVATE_KEY_SIZE = 64
    const val EVM_PUBLIC_KEY_SIZE = 64
    /**
     * Both base paths follow the BIP-44 layout purpose/coin/account/change/index, with the first
     * three levels hardened and the account and index at 0.
     */
    const val BASE_DERIVATION_PATH_VENOM = "m/44'/396'/0'/0/0"
    const val BASE_DERIVATION_PATH_EVM = "m/44'/60'/0'/0/0"
    /**
     * This path has only three levels, all hardened, unlike the five-level base paths above.
     */
    const val GROUP_DERIVATION_PATH = "m/9999'/9999'/0'"
    /**
     * These use Java date-pattern letters: HH is the 24-hour hour and MMMM the full month name;
     * the UTC variant quotes T so it prints literally between date and time.
     */
    const val TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss"
    const val TIMESTAMP_PATTERN_UTC = "yyyy-MM-dd'T'HH:mm:ss"
    const val CRYPTO_SYMBOLS_AFTER_DOT = 5
    const val CRYPTO_SYMBOLS_AFTER_DOT_EXTENDED = 8
    const val TX_DATE_PATTERN = "MMMM yyyy"
    /**
     * A $ followed by a digit is not a Kotlin string template, so this stays literal text.
     */
    const val ZERO_DOLLARS = "$0.00"
    const val CHART_TIMESTAMP_PATTERN = "HH:mm (MMMM d)"
    const val BALANCE_OF = "balanceOf"
    const val APPLICATION_JSON = "application/json"
    const val DATA_BASE_NAME = "AppDataBase"
    /**
     * A list cannot be const, so this is a plain val built once when the object initialises, with
     * its resource ids kept in the listed order.
     */
    val APP_PROGRESS_COLOR = listOf(
        R.color.progress_gradient_1,
        R.color.progress_gradient_2,
        R.color.progress_gradient_3,
        R.color.progress_gradient_4
    )
    /**
     * Sixty-two characters: upper- and lower-case letters and the ten digits, with no symbols.
     */
    const val PASS_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"


    const val DELETE_ACCOUNT_TEXT = "Delete Account"

    //Media
    const val JPEG_FILE_TYPE = ".jpg"

    //App
    const val APP_REQUEST_ID = "android.fenbenia"

    //cdn links
    const val FENBENIA_URL = "https://wallet.example"
    const val SUPPORT_MAIL = "support@wallet.example"
    const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.wallet"
    const val TERMS_LINK = "https://wallet.example/legal/mobile-wallet/terms_of_use.pdf"
    const val PRIVACY_LINK = "https://wallet.example/legal/mobile-wallet/privacy_notice.pdf"
    const val DISCOVER_URL = "https://cdn.wallet.example/configs/discovery.json"
    const val VENOM_COLLECTIONS_MAINNET_URL =
        "https://raw.githubusercontent.com/venom-blockchain/venom-wallet-nft-collections/main/mainnet/default.json"
    const val VENOM_COLLECTIONS_TESTENT_URL =
        "https://raw.githubusercontent.com/venom-blockchain/venom-wallet-nft-collections/main/testnet/default.json"
    /**
     * Each explorer base address ends with a slash.
     */
    const val VENOMSCAN_NFT_URL = "https://testnet.venomscan.com/accounts/"
    const val VENOMSCAN_TESTNET_TRANSACTION_URL = "https://testnet.venomscan.com/"
    const val VENOMSCAN_TRANSACTION_URL = "https://everscan.io/"
    const val ETHERSCAN_TRANSACTION_URL = "https://etherscan.io/"
    const val BSCSCAN_TRANSACTION_URL = "https://bscscan.com/"
    const val POLYGONSCAN_TRANSACTION_URL = "https://polygonscan.com/"
    const val FTMSCAN_TRANSACTION_URL = "https://ftmscan.com/"
    const val ARBITRUM_TRANSACTION_URL = "https://arbiscan.io/"
    const val AVAXSCAN_TRANSACTION_URL = "https://snowtrace.io/"
    const val OPENSEA_URL = "https://opensea.io/"
    const val MARKETING_DEV_URL = "https://cdn.wallet.example/activity/dev/032023.json"
    const val MARKETING_URL = "https://cdn.wallet.example/activity/032023.json"
    const val SEARCH_SUGGESTIONS_URL =
        "https://cdn.wallet.example/configs/browser_suggestions.json"
    const val WALLET_CONNECT_URL = "wss://relay.walletconnect.com?projectId=YOUR_PROJECT_ID"
    /**
     * These are Drive API strings. DRIVE_ID_FIELD and DRIVE_REQUEST_FIELDS are field selections
     * for partial responses, the two mimeType clauses are query filters with quoted values, and
     * DRIVE_MIM_FOLDER_TYPE is the bare folder MIME type that the folder clause wraps.
     */
    const val DRIVE_ID_FIELD = "id, parents"
    /**
     * This is the name of Drive's hidden per-app storage space.
     */
    const val APP_DATA_FOLDER = "appDataFolder"
    const val DRIVE_REQUEST_FIELDS = "files(id,name,parents,mimeType)"
    const val DRIVE_MIM_TYPE = "mimeType='application/json'"
    const val DRIVE_FOLDER_TYPE = "mimeType='application/vnd.google-apps.folder'"
    const val DRIVE_MIM_FOLDER_TYPE = "application/vnd.google-apps.folder"

    //Backup
    const val BACKUP_TIMESTAMP_PATTERN = "MMMM d, yyyy 'at' HH:mm"
    const val OLD_BACKUP_NAME = "config.json"
    const val BACKUP_ACCOUNT_FILE_NAME = ".account"

    //Notification
    const val NOTIFICATION_CHANNEL_ID = "FENBENIA_NOTIFICATION_CHANNEL_ID"

    //OpenSea
    const val OPENSEA_LOAD_LIMIT = 200

    //Venom Lib
    const val VENOM_LIB_NAME = "nekoton_ffi"
    /**
     * The modulus and exponent values are decimal digit strings, so a caller must parse them, for
     * example with BigInteger, before doing any arithmetic.
     */
    const val MINT_MODULUS =
        "19684990856158450223881919469584139894378133012905000940859071656337206484069547919561617400037319576583293273837623729483997085336427320616616369611619805621539285218545638055382253854889811046341582534490667950183014761194914400744127959603976003709585510345987072520836166674605946198730963307727889562727738657496567944709544857939937386604917509441670884904291269725195611588167637845319731125849438796697427281438216098547983153010706452666392168268879989374493099243765331991054461034389791613054044993610695361182720582272191886285845567124960977665712064488327517749150442762161729915508595124053520572886667"
    const val MINT_EXPONENT = "65537"
    const val MINT_DEBUG_MODULUS =
        "21171824876814204355541893216198077023279065688718419854409080817244414405494713876230467650700195937038176824870878887548911861204990744470637730402479644230146129677266122049498620506998560621651492870579541940155462907521898967160326645991292305987915361292293614514834211497207345305279603799504517544344299416507185039273064204147012632682851067738451505116689359193100015479292426904001074746195842466554734279355403132736393187417243187826308595237834456297761256458486770596968696744022897774299200984145153051145825108696365531081356393987409859025452729749332357857992128625249423828423122591137463841456633"
    const val MINT_DEBUG_EXPONENT = "65537"
    /**
     * 3000000000 exceeds Int's maximum of 2147483647, so it is parsed from a string into a
     * BigInteger at object initialisation, which also means it cannot be const.
     */
    val VENOM_SEND_NFT_AMOUNT = BigInteger("3000000000")
    /**
     * This is declared Long explicitly even though 300000000 would fit in an Int.
     */
    const val VENOM_TRANSFER_DEFAULT_AMOUNT: Long = 300000000

    const val ONBOARDING_WALLET_TIP_MEDIA_URI = "https://cdn.wallet.example/vid/app/onboarding-1.mp4"
    const val ONBOARDING_COLLECTION_TIP_MEDIA_URI = "https://cdn.wallet.example/vid/app/onboarding-2.mp4"
    const val ONBOARDING_OPEN_WALLET_TIP_MEDIA_URI = "https://cdn.wallet.example/vid/app/onboarding-3.mp4"

    //Browser
    const val DEEP_LINK_PARAM_ACTION = "action"
    const val DEEP_LINK_PARAM_URL = "url"
    const val DEEP_LINK_PARAM_BROWSER = "browser"
    /**
     * The scheme includes its trailing colon.
     */
    const val WALLET_CONNECT_SCHEME = "wc:"

    // nft: keys of the results the NFT sheets send back
    object ConstantKeys {
        /**
         * Each key's value equals its own name.
         */
        const val REQUEST_RESULT = "REQUEST_RESULT"
        const val ENTITY_ID = "ENTITY_ID"
        const val IS_SELF_CHANGE_KEY = "IS_SELF_CHANGE_KEY"
    }
}
