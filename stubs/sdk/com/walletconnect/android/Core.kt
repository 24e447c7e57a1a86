// Stand-in for the WalletConnect Kotlin SDK's Core models (com.walletconnect:android-core), which no registry here serves:
// only the models the app uses.
package com.walletconnect.android

object Core {
    sealed class Model {
        data class Error(val throwable: Throwable) : Model()

        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String?,
            val verifyUrl: String? = null
        ) : Model()
    }

    sealed class Params {
        data class Pair(val uri: String) : Params()
    }
}
