/*
 * Checks that RootViewModel takes the tab named by the KEY_PRESELECT_TAB entry of its
 * SavedStateHandle and publishes it through getPreselectTab. Both repositories are dynamic proxies
 * that answer null to every call. The one exception is getMessageFlow on the browser repository,
 * which returns an empty shared flow. The test then pumps the main looper until a value appears.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The root screen, reached after the PIN, opens on the tab its screen was built with (KEY_PRESELECT_TAB). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootViewModelTest {

    @Test
    public void publishesThePreselectedTabFromItsArguments() throws Exception {
        SelectedWalletRepository wallets = (SelectedWalletRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SelectedWalletRepository.class}, (proxy, method, args) -> null);
        // No replay and no buffer, so anything the view model collects from this flow never
        // receives a message and just waits.
        Object messages = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        BrowserRepository browser = (BrowserRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BrowserRepository.class}, (proxy, method, args) -> method.getName().equals("getMessageFlow") ? messages : null);

        // The map value "TAB_NFT" is the exact string the assertion expects back.
        RootViewModel viewModel = new RootViewModel(new Router(), wallets, new SavedStateHandle(Map.of("KEY_PRESELECT_TAB", "TAB_NFT")), browser);

        // The tab is published from the IO context, so it reaches the main thread through its looper.
        for (int i = 0; i < 100 && viewModel.getPreselectTab().getValue() == null; i++) {
            // At most 100 rounds of 20 ms, about two seconds, before the assertion reads whatever
            // value is there.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("TAB_NFT", viewModel.getPreselectTab().getValue());
    }
}
