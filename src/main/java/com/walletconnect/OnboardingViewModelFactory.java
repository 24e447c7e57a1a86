/*
 * Builds a RootViewModelFactory from an AppComponent. It calls get() on each dependency provider
 * and creates an OnboardingConfiguration from three fixed onboarding video URIs. It then
 * null-checks every provider result and passes all of them to RootViewModelFactory's constructor.
 * Each createViewModel call runs the providers again, so whether results are shared between calls
 * depends on those providers.
 */
package com.walletconnect;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewModelFactory {
    /**
     * The only source of injected dependencies; createViewModel reads every provider from it.
     */
    public final AppComponent dependencies;
    /**
     * Created once per factory and reused by every createViewModel call.
     */
    public final OnboardingModule module;

    public OnboardingViewModelFactory(AppComponent dependencies) {
        this.dependencies = dependencies;
        this.module = new OnboardingModule();
    }

    public final RootViewModelFactory createViewModel() {
        AppComponent component = dependencies;
        Router router = component.routerProvider.get();
        // This provider's result is cast to WalletRepository; a provider yielding another type
        // throws ClassCastException here.
        WalletRepository walletRepository = (WalletRepository) component.walletRepositoryProvider.get();
        DashboardRepository dashboardRepository = component.dashboardRepositoryProvider.get();
        ContextRepository contextRepository = component.contextRepositoryProvider.get();
        WalletScreens walletScreens = component.walletScreensProvider.get();
        NftPreviewScreens nftPreviewScreens = component.nftPreviewScreensProvider.get();
        DashboardScreens dashboardScreens = component.dashboardScreensProvider.get();
        // The ConnectUseCase from collectionRepositoryProvider is checked and passed as the
        // collectionRepository argument.
        ConnectUseCase collectionRepository = component.collectionRepositoryProvider.get();
        OnboardingModule module = this.module;
        // getClass() only forces a NullPointerException when module is null; it has no other
        // effect.
        module.getClass();
        // The three tip videos are fixed URIs. They are passed to OnboardingConfiguration in the order
        // wallet, collection, nft.
        Uri walletTipMedia = Uri.parse("https://cdn.wallet-app.example/vid/app/onboarding-1.mp4");
        // checkNotNullExpressionValue throws NullPointerException with the given text if parse
        // returned null.
        Intrinsics.checkNotNullExpressionValue(walletTipMedia, "parse(Constants.ONBOARDING_WALLET_TIP_MEDIA_URI)");
        Uri collectionTipMedia = Uri.parse("https://cdn.wallet-app.example/vid/app/onboarding-2.mp4");
        Intrinsics.checkNotNullExpressionValue(collectionTipMedia, "parse(Constants.ONBOARDI\u2026COLLECTION_TIP_MEDIA_URI)");
        Uri nftTipMedia = Uri.parse("https://cdn.wallet-app.example/vid/app/onboarding-3.mp4");
        Intrinsics.checkNotNullExpressionValue(nftTipMedia, "parse(Constants.ONBOARDI\u2026PEN_WALLET_TIP_MEDIA_URI)");
        // Unlike the other dependencies, this OnboardingConfiguration does not come from the component
        // and is created new on every call.
        OnboardingConfiguration bookmarkRepository = new OnboardingConfiguration(walletTipMedia, collectionTipMedia, nftTipMedia);
        SelectedWalletRepository selectedWalletRepository = component.selectedWalletRepositoryProvider.get();
        // The auth state provider's result is passed on under the name networkStateDataSource.
        AuthStateProvider networkStateDataSource = component.authStateProvider.get();
        NftRepository nftRepository = component.nftRepositoryProvider.get();
        NftSentInteractor nftSentInteractor = component.nftSentInteractorProvider.get();
        WalletConnectRepository walletConnectRepository = component.walletConnectRepositoryProvider.get();
        BrowserScreens browserScreens = component.browserScreensProvider.get();
        BrowserRepository browserRepository = component.browserRepositoryProvider.get();
        GlobalVenomSubscription venomSubscriptionHandler = component.venomSubscriptionHandlerProvider.get();
        BrowserHistoryDao browserHistoryDao = component.browserHistoryDaoProvider.get();
        BrowserDataSource browserDataSource = component.browserDataSourceProvider.get();
        // These checks run only after every provider has been called, so a null result is reported
        // here with its parameter name, after later providers have already run.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(dashboardRepository, "dashboardRepository");
        Intrinsics.checkNotNullParameter(contextRepository, "contextRepository");
        Intrinsics.checkNotNullParameter(walletScreens, "walletScreens");
        Intrinsics.checkNotNullParameter(nftPreviewScreens, "nftPreviewScreens");
        Intrinsics.checkNotNullParameter(dashboardScreens, "dashboardScreens");
        Intrinsics.checkNotNullParameter(collectionRepository, "collectionRepository");
        Intrinsics.checkNotNullParameter(selectedWalletRepository, "selectedWalletRepository");
        Intrinsics.checkNotNullParameter(networkStateDataSource, "networkStateDataSource");
        Intrinsics.checkNotNullParameter(nftRepository, "nftRepository");
        Intrinsics.checkNotNullParameter(nftSentInteractor, "nftSentInteractor");
        Intrinsics.checkNotNullParameter(walletConnectRepository, "walletConnectRepository");
        Intrinsics.checkNotNullParameter(browserScreens, "browserScreens");
        Intrinsics.checkNotNullParameter(browserRepository, "browserRepository");
        Intrinsics.checkNotNullParameter(venomSubscriptionHandler, "venomSubscriptionHandler");
        Intrinsics.checkNotNullParameter(browserHistoryDao, "browserHistoryDao");
        Intrinsics.checkNotNullParameter(browserDataSource, "browserDataSource");

        // The argument order follows RootViewModelFactory's constructor, not the order the values
        // were fetched above.
        return new RootViewModelFactory(router, browserDataSource, networkStateDataSource,
         browserHistoryDao, browserRepository, collectionRepository, contextRepository, dashboardRepository,
         nftRepository, selectedWalletRepository, walletConnectRepository, walletRepository, venomSubscriptionHandler,
         nftSentInteractor, browserScreens, dashboardScreens, bookmarkRepository, nftPreviewScreens, walletScreens);
    }
}
