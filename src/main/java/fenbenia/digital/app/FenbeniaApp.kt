package fenbenia.digital.app

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.em
import com.walletconnect.hu0
import com.walletconnect.jk
import com.walletconnect.m41
import com.walletconnect.mj9
import com.walletconnect.ni0
import com.walletconnect.ua1
import com.walletconnect.v03
import com.walletconnect.web3.wallet.client.Wallet
import com.walletconnect.web3.wallet.client.Web3Wallet
import com.walletconnect.wk
import com.walletconnect.WalletConnectRepositoryImpl
import com.walletconnect.zi

class FenbeniaApp : Application() {

    /**
     * Built when the object is constructed, so it already exists when onCreate hands it to jk.
     */
    val sessionStore: ni0<wk> = ni0(wk())

    // при создании inject
    lateinit var appComponent: zi
    override fun onCreate() {
        super.onCreate()

        val ciceroneModule = jk(this, sessionStore)
        val useCaseModule = mj9()
        val dataModule = em(5)
        val serviceModule = hu0()
        val modelModule = v03()
        val appModule = ua1()
        // appComponent is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException.
        appComponent = m41(ciceroneModule, dataModule, serviceModule, modelModule, useCaseModule, appModule)

        // ранняя инициализация WalletConnectRepositoryImpl до запуска WalletConnect
        WalletConnectRepositoryImpl.sessionEvents

        val appMetaData = Core.Model.AppMetaData(
                "Example App", "Venom & Ethereum Wallet: DeFi & NFTs", "https://app.example",
                listOf("https://cdn.app.example/imgs/icons/app.png"), ""
        )
        CoreClient.initialize(
                appMetaData, "wss://relay.walletconnect.com?projectId=YOUR_PROJECT_ID",
                ConnectionType.AUTOMATIC, this, onError = { Log.e("CoreClient", "initialize", it.throwable) }
        )
        // Must run after CoreClient.initialize, because CoreClient is passed in as its core.
        Web3Wallet.initialize(Wallet.Params.Init(core = CoreClient), onSuccess = {}, onError = { Log.e("Web3Wallet", "initialize", it.throwable) })
        Web3Wallet.setWalletDelegate(WalletConnectRepositoryImpl.walletDelegate)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        // Version and build are literals, so they change only when edited here.
        bundle.putString("app_version", "1.0.10")
        bundle.putString("app_build", "39")
        bundle.putString("app_platform", "android")
        bundle.putString("app_env", "release")
        // Sets the bundle of app details built above as the default parameters of every event.
        firebaseAnalytics.setDefaultEventParameters(bundle)
    }
}
