package fenbenia.digital.data.bd

import com.walletconnect.at6
import com.walletconnect.au4
import com.walletconnect.bf7
import com.walletconnect.eo5
import com.walletconnect.g21
import com.walletconnect.go0
import com.walletconnect.gr7
import com.walletconnect.h80
import com.walletconnect.h9
import com.walletconnect.pi5
import com.walletconnect.pu4
import com.walletconnect.qg7
import com.walletconnect.st4

/**
 * Every accessor is abstract, so a concrete subclass must implement all twelve before it can be
 * created.
 */
abstract class FenbeniaDataBase : pi5() {
    abstract fun walletDao(): h9
    abstract fun tokenDao(): h80

    abstract fun balanceDao(): eo5
    abstract fun assetDao(): go0

    abstract fun historyDao(): g21
    abstract fun transactionDao(): st4
    abstract fun settingsDao(): au4

    abstract fun cacheDao(): pu4
    abstract fun nftDao(): at6
    /**
     * This returns a different type from nftDao, so the two are separate stores.
     */
    abstract fun nftLocalDao(): bf7
    abstract fun syncDao(): qg7
    abstract fun accountDao(): gr7
}
