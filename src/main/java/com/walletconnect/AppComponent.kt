/*
 * Builds the app's object graph from six modules and one context. A provider field either runs its
 * lambda on every get() or, through single, keeps what the first get() built, so objects appear
 * only when something asks for them. The first inject(activity) builds most of the graph, from the
 * database and the backend Retrofit up to every repository that ViewModelFactory2 takes. Objects
 * that need each other are joined by lambdas, or by passing a provider instead of its instance, so
 * no get() reaches back into a provider that is still building.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.data.dataSourceImpl.AuthDataSourceImpl
import com.google.firebase.analytics.FirebaseAnalytics
import fenbenia.digital.R
import fenbenia.digital.app.activity.AppActivity
import okhttp3.OkHttpClient

/**
 * The app's dependency component, written by hand in the shape of a Dagger component: each binding
 * is a provider, and single instances are kept by DoubleCheckProvider. BaseActivity hands it to
 * setupComponent, fragments to setupData; they read the providers they need.
 */
class AppComponent(
    ciceroneModule: CiceroneHolder,
    dataModule: DataModule,
    serviceModule: ApiModule,
    modelModule: ModuleConfig,
    useCaseModule: UseCaseModule,
    appModule: AppModule,
) : IntroComponentFactory, ComponentHolder, FragmentComponentProvider {
    /**
     * Every context-bound object below, from the tracker and storage to the database and string
     * resources, is given this one context.
     */
    private val context = ciceroneModule.appContext

    /**
     * Plain Provider2 rather than single: each get() reads ciceroneModule.cicerone again, so the
     * router and the navigator holder are whatever it holds at that moment.
     */
    @JvmField val routerProvider: Provider2<Router> = Provider2 { ciceroneModule.cicerone.router }
    @JvmField val navigatorHolderProvider = Provider2 { ciceroneModule.cicerone.getNavigatorHolder() }
    @JvmField val trackerProvider = single { AnalyticsTracker(FirebaseAnalytics.getInstance(context)) }
    @JvmField val contextRepositoryProvider: Provider2<ContextRepository> = single { ContextRepositoryImpl(context) }
    @JvmField val stringCodecProvider: Provider2<StringCodec> = single { Encryptor() }
    /**
     * Built with the codec from stringCodecProvider; WalletRepositoryImpl and DriveRepositoryImpl
     * each receive this same instance for two of their parameters.
     */
    @JvmField val localStorageProvider = single { appModule.provideLocalStorage(context, stringCodecProvider.get()) }
    @JvmField val notificationHelperProvider = single { NotificationHelper(context) }
    @JvmField val authStateProvider: Provider2<AuthStateProvider> = single { NetworkMonitor(context) }
    @JvmField val errorHandlerRepositoryProvider: Provider2<ErrorHandlerRepository> = single { ExceptionFlowHolder() }
    @JvmField val nftSentInteractorProvider = single { useCaseModule.provideNftSentInteractor() }
    /**
     * The database is opened by the first get() and kept; the repositories below take their DAOs
     * from that one instance.
     */
    @JvmField val dataBaseProvider = single { DatabaseModule().provideDb(context) }

    @JvmField val authScreensProvider: Provider2<AuthScreens> = single { WalletFactory() }
    @JvmField val dashboardScreensProvider: Provider2<DashboardScreens> = single { DashboardScreenFactory() }
    @JvmField val nftPreviewScreensProvider: Provider2<NftPreviewScreens> = single { NftPreviewScreenFactory() }
    @JvmField val walletScreensProvider: Provider2<WalletScreens> = single { FragmentFactoryImpl() }
    @JvmField val profileScreensProvider: Provider2<ProfileScreens> = single { ProfileScreenFactory() }

    // The backend: the token header and the session refresh reach each other through providers.
    private val tokenHeaderInterceptor: Provider2<TokenHeaderInterceptor> =
        single { TokenHeaderInterceptor(localStorageProvider.get(), refreshTokenInterceptor) }
    /**
     * The cycle is broken twice: TokenHeaderInterceptor holds this provider, not its instance, and
     * this interceptor reaches AuthService only through a lambda. If either called get() while
     * building, the chain of header, refresh and backend would call back into a provider whose
     * lambda is still running.
     */
    private val refreshTokenInterceptor: Provider2<RefreshTokenInterceptor> = single {
        RefreshTokenInterceptor(localStorageProvider.get(), { backend.get().create(AuthService::class.java) }, tokenHeaderInterceptor.get())
    }
    /**
     * AuthService, AppVersionApi, AccountApi, WalletApi, TokenContractApi, MintingApi,
     * CollectionApi and CollectionsService are all created from this one Retrofit, which is given
     * both interceptors.
     */
    private val backend = single { backendRetrofit(apiBaseUrl(context), refreshTokenInterceptor.get(), tokenHeaderInterceptor.get()) }
    /**
     * Retrofit's baseUrl throws IllegalArgumentException unless the URL ends with a slash, so
     * opensea_base_url must keep it; the error shows at the first get().
     */
    private val openSeaApi = single { serviceModule.openSeaApi(context.getString(R.string.opensea_base_url)) }

    @JvmField val appStatusRepositoryProvider: Provider2<AppStatusRepository> = single {
        AppStatusRepositoryImpl(AppStatusDataSourceImpl(backend.get().create(AppVersionApi::class.java), authStateProvider.get()))
    }
    @JvmField val userRepositoryProvider: Provider2<UserRepository> = single {
        UserRepositoryImpl(UserDataSourceImpl(backend.get().create(AccountApi::class.java), authStateProvider.get()))
    }
    private val walletRemoteApi: Provider2<WalletRemoteApi> = single {
        WalletsDataSourceImpl(backend.get().create(WalletApi::class.java), authStateProvider.get())
    }
    /**
     * VenomDataSourceImpl here, and BrowserDataSourceImpl and DependencyUtil below, each get their
     * own new OkHttpClient without the backend's interceptors.
     */
    private val venomDataSource: Provider2<VenomDataSource> = single { VenomDataSourceImpl(OkHttpClient()) }
    /**
     * The DataSourceProvider result is cast to ClockFactory; a result of another type throws
     * ClassCastException at the first get(), not when the component is built. The same holds for
     * the casts in the swap, dashboard and collection providers.
     */
    private val clockFactory = single { DataSourceProvider(modelModule, venomDataSource, 0).get() as ClockFactory }
    /**
     * VenomStorage over the transaction DAO; the wallet generator, transaction, browser and auth
     * repositories all share this instance.
     */
    @JvmField val venomStorageProvider = single { VenomStorage(dataBaseProvider.get().getTransactionDao()) }
    @JvmField val walletGeneratorProvider: Provider2<WalletGeneratorRepository> =
        single { MultiChainWalletGenerator(stringCodecProvider.get(), venomStorageProvider.get(), localStorageProvider.get()) }
    @JvmField val balanceRefresherProvider: Provider2<BalanceRefresher> =
        single { PendingMintingsRepositoryImpl(dataBaseProvider.get().getTransactionHistoryDao()) }
    @JvmField val pendingTransactionsRepositoryProvider: Provider2<PendingTransactionsRepository> =
        single { PendingTransactionsRepositoryImpl(dataBaseProvider.get().getSettingsDao(), dataBaseProvider.get().getNftDao()) }
    /**
     * Two Retrofit instances from marketRetrofit, one per base-URL string, feed the market data
     * and token data APIs.
     */
    private val coinApiService: Provider2<CoinApiService> = single {
        TokensDataSourceImpl(
            marketRetrofit(context.getString(R.string.market_api_base_url)).create(MarketDataApi::class.java),
            marketRetrofit(context.getString(R.string.token_api_base_url)).create(TokenDataApi::class.java),
            authStateProvider.get(),
        )
    }
    /**
     * Takes the wallet repository as a lambda because walletRepositoryProvider calls
     * tokenRepositoryProvider.get() while building; getting the instance here would recurse
     * between the two.
     */
    @JvmField val tokenRepositoryProvider: Provider2<TokenRepository> = single {
        val db = dataBaseProvider.get()
        TokenRepositoryImpl(
            { walletRepositoryProvider.get() }, FenbeNiaTokensDataSourceImpl(backend.get().create(TokenContractApi::class.java), authStateProvider.get()),
            coinApiService.get(), venomDataSource.get(), db.getTokenDao(), db.getSyncDao(), localStorageProvider.get(), clockFactory.get(),
        )
    }
    /**
     * WalletConnectRepositoryImpl needs this repository directly and through the selected-wallet
     * repository, so it is reached only through a lambda. The eager get() calls here build the
     * drive, balance, pending-transaction, token, user and generator objects first.
     */
    @JvmField val walletRepositoryProvider: Provider2<WalletRepository> = single {
        val db = dataBaseProvider.get()
        WalletRepositoryImpl(
            { walletConnectRepositoryProvider.get() }, stringCodecProvider.get(), authStateProvider.get(), walletRemoteApi.get(),
            db.getTransactionDao(), localStorageProvider.get(), db.getAccountDao(), localStorageProvider.get(), driveRepositoryProvider.get(),
            balanceRefresherProvider.get(), pendingTransactionsRepositoryProvider.get(), tokenRepositoryProvider.get(),
            userRepositoryProvider.get(), walletGeneratorProvider.get(),
        )
    }
    /**
     * NftRepositoryImpl gets its own ApiServiceCallDelegate over the OpenSea API; the dashboard
     * provider builds a separate one inside a lambda.
     */
    @JvmField val nftRepositoryProvider: Provider2<NftRepository> = single {
        NftRepositoryImpl(
            ApiServiceCallDelegate(openSeaApi.get(), authStateProvider.get()), venomDataSource.get(),
            dataBaseProvider.get().getNftLocalDataSource(), walletRepositoryProvider.get(), clockFactory.get(),
        )
    }
    /**
     * Builds its own ContactRepositoryImpl over the contact DAO rather than using
     * contactRepositoryProvider's instance; the auth repository does the same.
     */
    @JvmField val transactionRepositoryProvider: Provider2<TransactionRepository> = single {
        TransactionRepositoryImpl(
            coinApiService.get(), venomDataSource.get(), venomStorageProvider.get(), walletRepositoryProvider.get(), localStorageProvider.get(),
            nftRepositoryProvider.get(), ContactRepositoryImpl(dataBaseProvider.get().getContactDao()), walletRemoteApi.get(), clockFactory.get(),
            walletGeneratorProvider.get(), stringCodecProvider.get(),
        )
    }
    @JvmField val selectedWalletRepositoryProvider: Provider2<SelectedWalletRepository> = single {
        SelectedWalletRepositoryImpl(
            localStorageProvider.get(), walletRepositoryProvider.get(), backend.get().create(MintingApi::class.java), transactionRepositoryProvider.get(),
        )
    }
    @JvmField val walletConnectRepositoryProvider: Provider2<WalletConnectRepository> = single {
        WalletConnectRepositoryImpl(selectedWalletRepositoryProvider.get(), walletRepositoryProvider.get(), stringCodecProvider.get())
    }
    /**
     * The auth and wallet repositories come as lambdas, since both call
     * driveRepositoryProvider.get() while they are being built.
     */
    @JvmField val driveRepositoryProvider: Provider2<BackupFileRepository> = single {
        DriveRepositoryImpl(
            { authRepositoryProvider.get() }, { walletRepositoryProvider.get() }, localStorageProvider.get(), RsaEncryption(),
            EncryptonatorPassword(), localStorageProvider.get(), contextRepositoryProvider.get(), errorHandlerRepositoryProvider.get(),
            userRepositoryProvider.get(), walletGeneratorProvider.get(),
        )
    }
    /**
     * Its first argument calls backend.get(), so once this get() returns, the backend Retrofit and
     * both interceptors exist and most repositories above have been built.
     */
    @JvmField val authRepositoryProvider: Provider2<AuthRepository> = single {
        val db = dataBaseProvider.get()
        AuthRepositoryImpl(
            AuthDataSourceImpl(backend.get().create(AuthService::class.java), authStateProvider.get()), db.getCacheDao(), db.getConfigProvider(),
            tokenHeaderInterceptor.get(), localStorageProvider.get(), ContactRepositoryImpl(db.getContactDao()), driveRepositoryProvider.get(),
            nftRepositoryProvider.get(), selectedWalletRepositoryProvider.get(), tokenRepositoryProvider.get(), userRepositoryProvider.get(),
            walletConnectRepositoryProvider.get(), walletGeneratorProvider.get(), walletRepositoryProvider.get(), venomStorageProvider.get(),
        )
    }

    // send
    @JvmField val contactRepositoryProvider: Provider2<AddressBookDao> = single { ContactRepositoryImpl(dataBaseProvider.get().getContactDao()) }
    @JvmField val transferScreensProvider: Provider2<TransferScreens> = single { TransactionScreenFactory() }
    /**
     * A new ViewModelFactoryProvider on each call, holding this component.
     */
    fun viewModelProvider() = ViewModelFactoryProvider(this)
    // root
    @JvmField val venomSubscriptionHandlerProvider: Provider2<GlobalVenomSubscription> = single { GlobalVenomSubscriptionImpl(venomDataSource.get(), clockFactory.get()) }
    @JvmField val browserHistoryDaoProvider = single { dataBaseProvider.get().getCacheDao() }
    @JvmField val dependencyUtilProvider = single { DependencyUtil(OkHttpClient()) }
    @JvmField val browserScreensProvider: Provider2<BrowserScreens> = single { RequestFactoryImpl() }
    /**
     * A getter, so each read calls rootComponent() again; nothing is stored.
     */
    override val component get() = rootComponent()
    // swap
    private val oneInchApi: Provider2<OneInchApi> = single {
        // OneInchApiProvider gets factories for Gson, a logging interceptor and a header
        // interceptor built with the one_inch_api_key string; its get() runs once, under single.
        OneInchApiProvider(context.getString(R.string.one_inch_base_url), { com.google.gson.Gson() }, { okhttp3.logging.HttpLoggingInterceptor() },
            { OneInchTokenHeaderInterceptor(context.getString(R.string.one_inch_api_key)) }).get()
    }
    @JvmField val swapScreensProvider: Provider2<SwapScreens> = single { TransferModelFactory() }
    @JvmField val swapRepositoryProvider: Provider2<SwapRepository> =
        single { DataSourceProvider(modelModule, Provider2 { OneInchRepositoryImpl(oneInchApi.get(), authStateProvider.get()) }, 1).get() as SwapRepository }
    // nft
    @JvmField val dashboardRepositoryProvider: Provider2<DashboardRepository> = single {
        // Receives localStorageProvider itself, not its instance, and lambdas for the other data
        // sources.
        DashboardViewModelProvider(
            modelModule, { DashboardDataSourceImpl(backend.get().create(CollectionApi::class.java), authStateProvider.get()) },
            { ApiServiceCallDelegate(openSeaApi.get(), authStateProvider.get()) }, localStorageProvider, { dataBaseProvider.get().getCollectionSettingDao() },
        ).get() as DashboardRepository
    }
    @JvmField val collectionRepositoryProvider: Provider2<ConnectUseCase> = single {
        ProviderFactory(dataModule, Provider2 { backend.get().create(CollectionsService::class.java) }, authStateProvider, 0).get() as ConnectUseCase
    }
    // browser
    @JvmField val browserDataSourceProvider: Provider2<BrowserDataSource> = single { BrowserDataSourceImpl(OkHttpClient()) }

    // venominpage
    @JvmField val browserRepositoryProvider: Provider2<BrowserRepository> = single {
        val db = dataBaseProvider.get()
        BrowserRepositoryImpl(
            browserDataSourceProvider.get(), stringCodecProvider.get(), venomDataSource.get(), db.getTokenDao(), db.getConfigProvider(),
            db.getSyncDao(), localStorageProvider.get(), selectedWalletRepositoryProvider.get(), walletGeneratorProvider.get(),
            walletRepositoryProvider.get(), venomSubscriptionHandlerProvider.get(), clockFactory.get(), venomStorageProvider.get(),
        )
    }

    // swapui
    fun swapViewModelFactory() = ViewModelFactory9(
        routerProvider.get(), pendingTransactionsRepositoryProvider.get(), selectedWalletRepositoryProvider.get(), swapRepositoryProvider.get(),
        tokenRepositoryProvider.get(), transactionRepositoryProvider.get(), walletRepositoryProvider.get(), authScreensProvider.get(),
        swapScreensProvider.get(), transferScreensProvider.get(), walletScreensProvider.get(),
    )

    /**
     * The first call builds most of the graph, since ViewModelFactory2 takes every listed
     * repository and interceptor by instance.
     */
    fun inject(activity: AppActivity) {
        activity.appStorage = localStorageProvider.get()
        activity.navigatorHolder = navigatorHolderProvider.get()
        activity.notificationManager = notificationHelperProvider.get()
        activity.tracker = trackerProvider.get()
        // A new factory on each inject; it hands the view-model owner's SavedStateHandle to
        // ViewModelFactory2.
        activity.appActivityViewModelFactory = AppActivityViewModelFactory(
            ViewModelFactory2(
                routerProvider.get(), authStateProvider.get(), refreshTokenInterceptor.get(), localStorageProvider.get(),
                appStatusRepositoryProvider.get(), authRepositoryProvider.get(), contextRepositoryProvider.get(), driveRepositoryProvider.get(),
                errorHandlerRepositoryProvider.get(), nftRepositoryProvider.get(), balanceRefresherProvider.get(),
                pendingTransactionsRepositoryProvider.get(), selectedWalletRepositoryProvider.get(), transactionRepositoryProvider.get(),
                walletRepositoryProvider.get(), nftSentInteractorProvider.get(), authScreensProvider.get(), dashboardScreensProvider.get(),
                nftPreviewScreensProvider.get(),
            )
        )
    }

    /** The onboarding and PIN screens' view models come from the onboarding factory. */
    fun stateFactory() = OnboardingStateFactory(this)

    /**
     * Each call makes a new intro component whose dependencies and view-model factory read this
     * component's providers.
     */
    override fun create() = object : IntroComponentFactory.IntroComponent {
        override val appComponent = object : IntroComponentFactory.Dependencies {
            // The qualifier is required: inside this object an unqualified trackerProvider names
            // this very property, whose get() would then call itself. With it, the intro's
            // provider returns the component's single tracker.
            override val trackerProvider = javax.inject.Provider { this@AppComponent.trackerProvider.get() }
        }

        // stateFactory() makes a new OnboardingStateFactory, and its createState() result is the
        // factory that AppActivityViewModelFactory delegates to.
        override fun viewModelFactory(): ViewModelProvider.Factory = AppActivityViewModelFactory(stateFactory().createState())
    }

    /**
     * create runs only when the returned provider's get() calls the wrapping Provider2.
     */
    private fun <T> single(create: () -> T): Provider2<T> = DoubleCheckProvider.provider(Provider2 { create() })
}

// Deposit sheet: its component, and the component itself as the sheets' dependencies.
fun AppComponent.createDepositComponent() = DepositComponent(this)
/**
 * A new Provider2 on each read; its get() returns this component.
 */
val AppComponent.dependenciesProvider: Provider2<AppComponent> get() = Provider2 { this }
