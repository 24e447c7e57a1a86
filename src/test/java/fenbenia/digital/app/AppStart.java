package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.app.activity.splash.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher intent, SplashActivity, then the activity it starts. */
final class AppStart {
    /** The apps the tests started; they are paused and their (and their fragments') view models cleared before the next test (ReleaseApps). */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<AppActivity>> STARTED =
            new java.util.ArrayList<>();

    private AppStart() {
    }

    /** Stops the background work of the apps that earlier tests started, which would otherwise act in later tests. */
    static void releaseStarted() {
        try {
            java.lang.reflect.Field fragments = androidx.fragment.app.FragmentManager.class.getDeclaredField("mNonConfig");
            fragments.setAccessible(true);
            for (org.robolectric.android.controller.ActivityController<AppActivity> app : STARTED) {
                app.pause();
                clearFragmentViewModels(fragments.get(app.get().getSupportFragmentManager()));
                app.get().getViewModelStore().clear();
            }
            STARTED.clear();
            stubs.google.GoogleSignInStandIn.reset();
            // A test starts as a new process would: no activity of an earlier test follows an app-wide change (night mode, language),
            // which recreated them with traversals whose looper had been reset.
            java.lang.reflect.Field active = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            active.setAccessible(true);
            ((java.util.Collection<?>) active.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Clears the view models of an activity's fragments (those on the back stack too) and of their child fragments (FragmentManagerViewModel). */
    private static void clearFragmentViewModels(Object fragments) throws ReflectiveOperationException {
        java.lang.reflect.Field stores = fragments.getClass().getDeclaredField("mViewModelStores");
        java.lang.reflect.Field children = fragments.getClass().getDeclaredField("mChildNonConfigs");
        stores.setAccessible(true);
        children.setAccessible(true);
        for (Object child : ((java.util.Map<?, ?>) children.get(fragments)).values()) clearFragmentViewModels(child);
        for (Object store : ((java.util.Map<?, ?>) stores.get(fragments)).values()) ((androidx.lifecycle.ViewModelStore) store).clear();
    }

    static AppActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("SplashActivity starts the app's activity", next);
        org.robolectric.android.controller.ActivityController<AppActivity> started =
                Robolectric.buildActivity(AppActivity.class, next).setup();
        STARTED.add(started);
        AppActivity app = started.get();
        // The first screen is opened from the app's background work; a test that ended before it would
        // leave that navigation to run in the next test.
        try {
            screen(app, Fragment.class);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** Android opening a link from another app (a wc: link): the activity the manifest's filters name gets it as its intent. */
    static AppActivity open(Intent link) throws InterruptedException {
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("the manifest takes the link", target);
        assertEquals(AppActivity.class.getName(), target.activityInfo.name);
        org.robolectric.android.controller.ActivityController<AppActivity> started = Robolectric.buildActivity(AppActivity.class, link).setup();
        STARTED.add(started);
        screen(started.get(), Fragment.class);
        return started.get();
    }

    /** Clicks a view as a user can: only one that is shown and enabled. */
    static void click(android.view.View view) {
        assertNotNull("the view to click exists", view);
        assertTrue("the view to click is shown: " + view, view.isShown());
        assertTrue("the view to click is enabled: " + view, view.isEnabled());
        view.performClick();
    }

    /** The activity the app has started over the given one, started as Android does: the one below pauses first. */
    static <T extends androidx.fragment.app.FragmentActivity> T startedOver(AppActivity below, Class<T> type) {
        Intent next = shadowOf(below).getNextStartedActivity();
        assertNotNull("the app starts an activity", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        controller(below).pause();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The activity over the app has finished, and the app comes to the front again. */
    static void backTo(AppActivity app, android.app.Activity finished) throws InterruptedException {
        idle();
        assertTrue("the activity over the app has finished", finished.isFinishing());
        controller(app).resume();
        idle();
    }

    /** The app goes to the background and comes back after the given time (its pause time is moved back by that much). */
    static void background(AppActivity app, long millis) throws InterruptedException {
        com.walletconnect.AppViewModel viewModel = new androidx.lifecycle.ViewModelProvider(app).get(com.walletconnect.AppViewModel.class);
        Long before = viewModel.getLastSyncTime();
        controller(app).pause();
        // The pause time is recorded in the background.
        for (int i = 0; i < 200 && java.util.Objects.equals(before, viewModel.getLastSyncTime()); i++) Thread.sleep(25);
        viewModel.setLastSyncTime(viewModel.getLastSyncTime() - millis);
        controller(app).resume();
        idle();
    }

    /** The user leaves the app (it stops, its state saved) and comes back after the given time. */
    static void away(AppActivity app, long millis) throws InterruptedException {
        controller(app).pause().stop().saveInstanceState(new android.os.Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        controller(app).restart().resume();
        idle();
    }

    /** The app's activity as the system makes it again, on a turned device. */
    static AppActivity recreated(AppActivity app) throws InterruptedException {
        AppActivity again = controller(app).recreate().get();
        idle();
        return again;
    }

    /** A tap on one of the app's notifications while it runs: the app's activity (single top) gets the notification's intent. */
    static void tap(AppActivity app, android.app.PendingIntent notification) throws InterruptedException {
        Intent intent = shadowOf(notification).getSavedIntent();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        controller(app).newIntent(intent);
        idle();
    }

    private static org.robolectric.android.controller.ActivityController<AppActivity> controller(AppActivity app) {
        for (org.robolectric.android.controller.ActivityController<AppActivity> started : STARTED) if (started.get() == app) return started;
        throw new AssertionError("not started by AppStart.launch");
    }

    /** Lets the app's background work and the main looper settle. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dashboard route has been opened: RootFragment is shown. */
    static void assertDashboardOpened(AppActivity app) throws InterruptedException {
        screen(app, com.walletconnect.RootFragment.class);
    }

    /** Runs the main looper (and the app's background work) until the screen shown is of the given class. */
    static <T extends Fragment> T screen(androidx.fragment.app.FragmentActivity app, Class<T> type) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 200 && !type.isInstance(shown); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = app.getSupportFragmentManager().findFragmentById(R.id.app_navigation_content);
            // A navigation host shows the screen of its graph it is on.
            if (shown instanceof androidx.navigation.fragment.NavHostFragment) shown = shown.getChildFragmentManager().getPrimaryNavigationFragment();
            if (!type.isInstance(shown)) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!type.isInstance(shown)) throw new AssertionError("shown: " + shown + ", expected " + type.getSimpleName());
        return type.cast(shown);
    }

    /** Starts a local backend that answers every call with an empty body, and points the component at it. */
    static okhttp3.mockwebserver.MockWebServer emptyBackend(com.walletconnect.AppComponent component) throws Exception {
        okhttp3.mockwebserver.MockWebServer server = new okhttp3.mockwebserver.MockWebServer();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new okhttp3.mockwebserver.MockResponse().setBody("{}");
            }
        });
        server.start();
        useBackend(component, server.url("/").toString());
        return server;
    }

    /** Points the component's backend Retrofit at a local server, keeping the app's own interceptors. */
    static void useBackend(com.walletconnect.AppComponent component, String url) throws Exception {
        java.lang.reflect.Field refresh = com.walletconnect.AppComponent.class.getDeclaredField("refreshTokenInterceptor");
        java.lang.reflect.Field header = com.walletconnect.AppComponent.class.getDeclaredField("tokenHeaderInterceptor");
        java.lang.reflect.Field backend = com.walletconnect.AppComponent.class.getDeclaredField("backend");
        refresh.setAccessible(true);
        header.setAccessible(true);
        backend.setAccessible(true);
        retrofit2.Retrofit local = com.walletconnect.BackendRetrofitKt.backendRetrofit(url,
                (com.walletconnect.RefreshTokenInterceptor) ((com.walletconnect.Provider2<?>) refresh.get(component)).get(),
                (com.walletconnect.TokenHeaderInterceptor) ((com.walletconnect.Provider2<?>) header.get(component)).get());
        backend.set(component, (com.walletconnect.Provider2<retrofit2.Retrofit>) () -> local);
    }

    /** Points the component's market and token-metadata client (coinApiService) at a local server. */
    /** The app's OpenSea API (ApiModule.openSeaApi) on the given server. */
    static void useOpenSea(com.walletconnect.AppComponent component, String url) throws Exception {
        com.walletconnect.OpenSeaApi api = new com.walletconnect.ApiModule().openSeaApi(url);
        java.lang.reflect.Field openSea = com.walletconnect.AppComponent.class.getDeclaredField("openSeaApi");
        openSea.setAccessible(true);
        openSea.set(component, (com.walletconnect.Provider2<com.walletconnect.OpenSeaApi>) () -> api);
    }

    static void useMarketApi(com.walletconnect.AppComponent component, String url) throws Exception {
        retrofit2.Retrofit api = com.walletconnect.MarketRetrofitKt.marketRetrofit(url);
        Object local = new com.walletconnect.TokensDataSourceImpl(api.create(com.walletconnect.MarketDataApi.class),
                api.create(com.walletconnect.TokenDataApi.class), component.authStateProvider.get());
        java.lang.reflect.Field market = com.walletconnect.AppComponent.class.getDeclaredField("coinApiService");
        market.setAccessible(true);
        market.set(component, (com.walletconnect.Provider2<Object>) () -> local);
    }

    /** Stores the wallets, unlocks the dashboard with the first selected, and opens the wallet list by the wallet tab's name. */
    static com.walletconnect.WalletsFragment2 openWallets(fenbenia.digital.data.entities.WalletEntity... stored) throws InterruptedException {
        com.walletconnect.RootFragment root = unlockDashboardWith(stored);
        idle();
        click(root.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.walletAddressTV));
        com.walletconnect.WalletsFragment2 list = screen((AppActivity) root.requireActivity(), com.walletconnect.WalletsFragment2.class);
        idle();
        return list;
    }

    /** Stores the wallets as they are (saveWalletEntities, their apiIds kept), selects the first, and unlocks the dashboard. */
    static com.walletconnect.RootFragment unlockDashboardWith(fenbenia.digital.data.entities.WalletEntity... stored) throws InterruptedException {
        stubs.keystore.AndroidKeyStoreStandIn.install();
        com.walletconnect.AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                component.walletRepositoryProvider.get().saveWalletEntities(java.util.List.of(stored), true, continuation));
        kotlinx.coroutines.flow.StateFlow<? extends java.util.List<com.walletconnect.TotalWalletDto>> wallets = kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> component.walletRepositoryProvider.get().getWallets(k));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, k) -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(wallets.getValue().get(0), k));
        return unlockDashboard();
    }

    /** Makes the named wallet the active one again as a user does (the wallet tab's name, its row in the list, back), and returns the dashboard. */
    static com.walletconnect.RootFragment reselect(AppActivity app, String name) throws InterruptedException {
        click(screen(app, com.walletconnect.RootFragment.class).getChildFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(R.id.walletAddressTV));
        androidx.recyclerview.widget.RecyclerView rows = screen(app, com.walletconnect.WalletsFragment2.class).requireView().findViewById(R.id.walletsRV);
        idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView title = rows.getChildAt(i).findViewById(R.id.titleTV);
            if (title != null && title.getText().toString().equals(name)) click(rows.getChildAt(i));
        }
        idle();
        app.onBackPressed();
        com.walletconnect.RootFragment root = screen(app, com.walletconnect.RootFragment.class);
        idle();
        return root;
    }

    /** The settings screen, opened from the dashboard: the wallet list, then its toolbar's second icon. */
    static com.walletconnect.SettingsFragment openSettings(fenbenia.digital.data.entities.WalletEntity... stored) throws InterruptedException {
        com.walletconnect.WalletsFragment2 list = openWallets(stored);
        click(list.requireView().findViewById(R.id.rightSecondImageView));
        return screen((AppActivity) list.requireActivity(), com.walletconnect.SettingsFragment.class);
    }

    /** Stores the wallets through the app's repository, selects the first, and unlocks the dashboard. */
    static com.walletconnect.RootFragment unlockDashboard(fenbenia.digital.data.entities.WalletEntity... wallets) throws InterruptedException {
        stubs.keystore.AndroidKeyStoreStandIn.install();
        com.walletconnect.AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        for (fenbenia.digital.data.entities.WalletEntity wallet : wallets) {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> component.walletRepositoryProvider.get().saveWalletEntity(wallet, k));
        }
        kotlinx.coroutines.flow.StateFlow<? extends java.util.List<com.walletconnect.TotalWalletDto>> stored = kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> component.walletRepositoryProvider.get().getWallets(k));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, k) -> component.selectedWalletRepositoryProvider.get().setSelectedWallet(stored.getValue().get(0), k));
        return unlockDashboard();
    }

    /** A stored session unlocked with its PIN (biometrics off): the dashboard the app opens then. */
    static com.walletconnect.RootFragment unlockDashboard() throws InterruptedException {
        stubs.keystore.AndroidKeyStoreStandIn.install();
        com.walletconnect.LocalStorage storage = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.localStorageProvider.get();
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        storage.saveToken("session-token");
        storage.saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        storage.savePin("135790");
        AppActivity app = launch();
        android.view.View pad = screen(app, com.walletconnect.PinFragment.class).requireView();
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        for (char digit : "135790".toCharArray()) click(pad.findViewById(keys[digit - '0']));
        return screen(app, com.walletconnect.RootFragment.class);
    }

    /** Two Venom accounts of the phrase (the app's own generator, under key-store password 1234); the first holds 5 VENOM on the stand-in chain. */
    @SuppressWarnings("unchecked")
    static String[] venomAccounts(String phrase) throws InterruptedException {
        com.walletconnect.AppComponent c = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        c.localStorageProvider.get().savePassword("1234");
        String[] addresses = new String[2];
        for (int i = 0; i < 2; i++) {
            int index = i;
            addresses[i] = ((kotlin.Pair<String, String>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> c.walletGeneratorProvider.get().generateWallet(index, phrase, fenbenia.digital.domain.NetworkTypeEnum.VENOM, k))).getSecond();
        }
        stubs.nekoton.NekotonStandIn.credit(addresses[0], java.math.BigInteger.valueOf(5_000_000_000L));
        return addresses;
    }
}
