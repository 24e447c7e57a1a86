/*
 * Builds the onboarding view-model factory from the app component's dependency providers. Each
 * createState call fetches every dependency again and builds a walkthrough video list: one clip
 * bundled as a raw resource, then four remote clips. It also builds an onboarding tip
 * configuration from three remote media URIs. It checks each dependency for null and passes them
 * to ViewModelFactory3. The lock object is only null-checked.
 */
package com.walletconnect;

import android.net.Uri;

import java.util.List;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStateFactory {
    public final AppComponent component;
    public final Object lock;

    public OnboardingStateFactory(AppComponent component) {
        this.component = component;
        lock = new Object();
    }

    public final ViewModelFactory3 createState() {
        // Providers are queried on every call, so each factory gets whatever the provider returns
        // at that moment.
        Router router = (Router) component.routerProvider.get();
        AuthRepository authRepository = (AuthRepository) component.authRepositoryProvider.get();
        AuthScreens authScreens = (AuthScreens) component.authScreensProvider.get();
        WalletGeneratorRepository walletGenerator = (WalletGeneratorRepository) component.walletGeneratorProvider.get();
        LocalStorage localStorage = (LocalStorage) component.localStorageProvider.get();
        WalletRepository walletRepository = (WalletRepository) component.walletRepositoryProvider.get();
        DashboardScreens dashboardScreens = (DashboardScreens) component.dashboardScreensProvider.get();
        UserRepository userRepository = (UserRepository) component.userRepositoryProvider.get();
        ContextRepository contextRepository = (ContextRepository) component.contextRepositoryProvider.get();
        ContextRepository context = (ContextRepository) component.contextRepositoryProvider.get();
        Object encoderRegistry2 = lock;
        encoderRegistry2.getClass();
        Intrinsics.checkNotNullParameter(context, "contextRepository");
        // The android.resource scheme with the app's package name and a raw resource id points at
        // a video packaged in the app. The list order is the order handed to
        // WalkthroughConfiguration.
        List<Uri> videos = kotlin.collections.CollectionsKt.listOf(new Uri[]{
                Uri.parse("android.resource://" + context.getContext().getPackageName() + "/" + R.raw.walktrough_1),
                Uri.parse("https://cdn.media.example/vid/app/walktrough-2.mov"),
                Uri.parse("https://cdn.media.example/vid/app/walktrough-3.mov"),
                Uri.parse("https://cdn.media.example/vid/app/walktrough-4.mov"),
                Uri.parse("https://cdn.media.example/vid/app/walktrough-5.mov")
        });
        WalkthroughConfiguration walkthrough = new WalkthroughConfiguration(videos);
        BackupFileRepository driveRepository = (BackupFileRepository) component.driveRepositoryProvider.get();
        ContextRepository contextRepository1 = (ContextRepository) component.contextRepositoryProvider.get();
        Intrinsics.checkNotNullParameter(contextRepository1, "contextRepository");
        Uri onboardingWalletTipMediaUri = Uri.parse("https://cdn.media.example/vid/app/onboarding-1.mp4");
        // Kotlin-style non-null assertions on the parse results; the message strings only appear
        // in the failure text.
        Intrinsics.checkNotNullExpressionValue(onboardingWalletTipMediaUri, "parse(Constants.ONBOARDING_WALLET_TIP_MEDIA_URI)");
        Uri onboardingCollectionTipMediaUri = Uri.parse("https://cdn.media.example/vid/app/onboarding-2.mp4");
        Intrinsics.checkNotNullExpressionValue(onboardingCollectionTipMediaUri, "parse(Constants.ONBOARDI\u2026COLLECTION_TIP_MEDIA_URI)");
        Uri onboardingOpenWalletTipMediaUri = Uri.parse("https://cdn.media.example/vid/app/onboarding-3.mp4");
        Intrinsics.checkNotNullExpressionValue(onboardingOpenWalletTipMediaUri, "parse(Constants.ONBOARDI\u2026PEN_WALLET_TIP_MEDIA_URI)");
        // Despite the variable name, this is the tip media configuration, taking the wallet,
        // collection and open-wallet URIs in that order.
        OnboardingConfiguration bookmarkRepository = new OnboardingConfiguration(onboardingWalletTipMediaUri, onboardingCollectionTipMediaUri, onboardingOpenWalletTipMediaUri);
        // The same auth provider is read a second time to fill the separate logout slot of the
        // factory.
        AuthRepository logoutRepository = (AuthRepository) component.authRepositoryProvider.get();
        WalletScreens walletScreens = (WalletScreens) component.walletScreensProvider.get();
        TokenRepository tokenRepository = (TokenRepository) component.tokenRepositoryProvider.get();
        // These checks run only after all fetches and both configurations are built. A provider
        // that returned null is therefore reported here, by parameter name, not where it was
        // fetched.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(authScreens, "authScreens");
        Intrinsics.checkNotNullParameter(walletGenerator, "walletGenerator");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        Intrinsics.checkNotNullParameter(dashboardScreens, "dashboardScreens");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(contextRepository, "contextRepository");
        Intrinsics.checkNotNullParameter(driveRepository, "driveRepository");
        Intrinsics.checkNotNullParameter(logoutRepository, "logoutRepository");
        Intrinsics.checkNotNullParameter(walletScreens, "walletScreens");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        // Argument order must match the ViewModelFactory3 constructor; authRepository and
        // logoutRepository occupy separate positions even though both come from one provider.
        return new ViewModelFactory3(router, localStorage, authRepository, logoutRepository, contextRepository, driveRepository, tokenRepository, userRepository, walletGenerator, walletRepository, authScreens, walkthrough, dashboardScreens, bookmarkRepository, walletScreens);
    }
}
