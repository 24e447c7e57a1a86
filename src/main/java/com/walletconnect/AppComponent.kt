package com.walletconnect

import com.google.firebase.analytics.FirebaseAnalytics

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
) {
    private val context = ciceroneModule.appContext

    @JvmField val routerProvider: Provider2<Router> = Provider2 { ciceroneModule.cicerone.router }
    @JvmField val navigatorHolderProvider = Provider2 { ciceroneModule.cicerone.getNavigatorHolder() }
    @JvmField val trackerProvider = single { AnalyticsTracker(FirebaseAnalytics.getInstance(context)) }
    @JvmField val contextRepositoryProvider: Provider2<ContextRepository> = single { ContextRepositoryImpl(context) }
    @JvmField val localStorageProvider = single { appModule.provideLocalStorage(context) }
    @JvmField val notificationHelperProvider = single { NotificationHelper(context) }
    @JvmField val authStateProvider: Provider2<AuthStateProvider> = single { NetworkMonitor(context) }
    @JvmField val errorHandlerRepositoryProvider: Provider2<ErrorHandlerRepository> = single { ExceptionFlowHolder() }
    @JvmField val nftSentInteractorProvider = single { useCaseModule.provideNftSentInteractor() }
    @JvmField val dataBaseProvider = single { DatabaseModule().provideDb(context) }

    private fun <T> single(create: () -> T): Provider2<T> = DoubleCheckProvider.provider(Provider2 { create() })
}
