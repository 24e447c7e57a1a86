package fenbenia.digital.app

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.walletconnect.am7
import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.bm7
import com.walletconnect.cm7
import com.walletconnect.dm7
import com.walletconnect.em
import com.walletconnect.gs9
import com.walletconnect.hu0
import com.walletconnect.jk
import com.walletconnect.m41
import com.walletconnect.mj9
import com.walletconnect.ni0
import com.walletconnect.tn8
import com.walletconnect.ua1
import com.walletconnect.v03
import com.walletconnect.web3.wallet.client.Wallet
import com.walletconnect.web3.wallet.client.Web3Wallet
import com.walletconnect.wk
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

        // ранняя инициализация dm7 до запуска WalletConnect
        dm7.e

        val appMetaData = Core.Model.AppMetaData(
                "Example App", "Venom & Ethereum Wallet: DeFi & NFTs", "https://app.example",
                gs9.e0("https://cdn.app.example/imgs/icons/app.png"), ""
        )
        CoreClient.initialize(
                appMetaData, "wss://relay.walletconnect.com?projectId=YOUR_PROJECT_ID",
                ConnectionType.AUTOMATIC, this, onError = am7.e
        )
        // Must run after CoreClient.initialize, because CoreClient is passed in as its core.
        Web3Wallet.initialize(Wallet.Params.Init(core = CoreClient), onSuccess = bm7.e, onError = cm7.e)
        Web3Wallet.setWalletDelegate(dm7.h_2)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        // Version and build are literals, so they change only when edited here.
        bundle.putString("app_version", "1.0.10")
        bundle.putString("app_build", "39")
        bundle.putString("app_platform", "android")
        bundle.putString("app_env", "release")
        val measurement = firebaseAnalytics.a
        // Sends the bundle of app details built above through the measurement instance.
        measurement.b(tn8(measurement, bundle))
    }
}
