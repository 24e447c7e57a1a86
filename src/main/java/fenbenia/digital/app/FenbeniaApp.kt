/*
 * Sets up the process once at startup: it builds the AppComponent from six modules, then starts
 * WalletConnect and sets the analytics defaults. The Router inside sessionStore goes into that
 * component through CiceroneHolder. WalletConnect setup runs in a fixed order: the repository
 * object is touched, CoreClient is initialised, Web3Wallet is initialised on top of CoreClient,
 * and only then is the repository's delegate registered.
 */
package fenbenia.digital.app

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient
import com.walletconnect.android.relay.ConnectionType
import com.github.terrakok.cicerone.Cicerone
import com.walletconnect.ApiModule
import com.walletconnect.AppComponent
import com.walletconnect.AppModule
import com.walletconnect.CiceroneHolder
import com.walletconnect.DataModule
import com.walletconnect.ModuleConfig
import com.walletconnect.Router
import com.walletconnect.UseCaseModule
import com.walletconnect.web3.wallet.client.Wallet
import com.walletconnect.web3.wallet.client.Web3Wallet
import com.walletconnect.WalletConnectRepositoryImpl

class FenbeniaApp : Application() {

    /**
     * Built when the object is constructed, so it already exists when onCreate hands it to the
     * Cicerone module.
     */
    val sessionStore: Cicerone<Router> = Cicerone.create(Router())

    // при создании inject
    lateinit var appComponent: AppComponent
    override fun onCreate() {
        super.onCreate()

        val ciceroneModule = CiceroneHolder(this, sessionStore)
        val useCaseModule = UseCaseModule()
        val dataModule = DataModule()
        val serviceModule = ApiModule()
        val modelModule = ModuleConfig()
        val appModule = AppModule()
        // The constructor receives the cicerone, data, service, model, use-case and app modules in
        // that order, which differs from the order in which they are created above.
        appComponent = AppComponent(ciceroneModule, dataModule, serviceModule, modelModule, useCaseModule, appModule)

        // ранняя инициализация WalletConnectRepositoryImpl до запуска WalletConnect
        WalletConnectRepositoryImpl.sessionEvents

        val appMetaData = Core.Model.AppMetaData(
                "Example App", "Venom & Ethereum Wallet: DeFi & NFTs", "https://app.example",
                listOf("https://cdn.app.example/imgs/icons/app.png"), ""
        )
        // A failure here is only logged under the CoreClient tag, so startup goes on and
        // Web3Wallet is still initialised below.
        CoreClient.initialize(
                appMetaData, "wss://relay.walletconnect.com?projectId=YOUR_PROJECT_ID",
                ConnectionType.AUTOMATIC, this, onError = { Log.e("CoreClient", "initialize", it.throwable) }
        )
        // Passes CoreClient in as its core, so it must run after CoreClient.initialize; success
        // needs no action, and errors are only logged.
        Web3Wallet.initialize(Wallet.Params.Init(core = CoreClient), onSuccess = {}, onError = { Log.e("Web3Wallet", "initialize", it.throwable) })
        // Registered after initialisation, so wallet callbacks go to the repository object that
        // was touched earlier.
        Web3Wallet.setWalletDelegate(WalletConnectRepositoryImpl.walletDelegate)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("app_version", "1.0.10")
        bundle.putString("app_build", "39")
        bundle.putString("app_platform", "android")
        bundle.putString("app_env", "release")
        // Sets the bundle of app details built above as the default parameters of every event.
        firebaseAnalytics.setDefaultEventParameters(bundle)
    }
}
