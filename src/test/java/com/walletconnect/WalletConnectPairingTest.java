/*
 * Drives WalletConnect pairing end to end against the real CoreClient and Web3Wallet singletons
 * under Robolectric. The repository under test is built over proxy fakes for the selected-wallet,
 * wallet and codec interfaces and pairs from a wc: URI. A session proposal is then handed straight
 * to the wallet delegate, as the relay would deliver it. The repository must turn it into a
 * session-request event on its shared events flow; the test approves that event and checks that
 * the active session's accounts and methods merge the required and optional namespaces. Order
 * matters: CoreClient is initialised first, then Web3Wallet, and the repository's delegate must be
 * set before the proposal arrives.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.walletconnect.android.Core;
import com.walletconnect.android.CoreClient;
import com.walletconnect.android.relay.ConnectionType;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.data.dto.walletConnect.SessionInfoDto;
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/** Pair with a dApp through a wc: URI, then approve its session proposal with the selected EVM wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletConnectPairingTest {
    /**
     * Serves as the selected EVM wallet's address and as the account suffix expected on each
     * CAIP-10 entry of the approved namespace.
     */
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    @Test
    public void pairsAndApprovesTheProposalWithTheSelectedEvmWallet() throws Exception {
        // CoreClient comes first because the Web3Wallet init below takes it as its core; both
        // error callbacks ignore the error and return Unit.
        CoreClient.INSTANCE.initialize(new Core.Model.AppMetaData("Wallet", "", "https://wallet.example", List.of(), null, null),
                "wss://relay.example", ConnectionType.AUTOMATIC, (Application) RuntimeEnvironment.getApplication(), e -> Unit.INSTANCE);
        Web3Wallet.INSTANCE.initialize(new Wallet.Params.Init(CoreClient.INSTANCE), () -> Unit.INSTANCE, e -> Unit.INSTANCE);
        // Registers the repository's companion delegate, so a proposal handed to Web3Wallet's
        // delegate reaches the repository's event flow.
        Web3Wallet.INSTANCE.setWalletDelegate(WalletConnectRepositoryImpl.Companion.getWalletDelegate());
        TotalWalletDto wallet = new TotalWalletDto("1", "m/44'/60'/0'/0/0", NetworkTypeEnum.ETH, "Main", ADDRESS, false, null, 1L,
                "seed", "g", 0, List.of(), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, false);
        // Dynamic proxy: any method whose first argument is AddressTypeEnum.EVM returns the ETH
        // wallet, and any other call returns null.
        SelectedWalletRepository selected = (SelectedWalletRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SelectedWalletRepository.class}, (p, m, a) -> a[0] == AddressTypeEnum.EVM ? wallet : null);
        // Every WalletRepository call answers null.
        WalletRepository wallets = (WalletRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WalletRepository.class}, (p, m, a) -> null);
        // Whichever StringCodec method is called, it returns its first argument unchanged, so
        // encoding and decoding are the identity here.
        WalletConnectRepositoryImpl repository = new WalletConnectRepositoryImpl(selected, wallets, (StringCodec) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{StringCodec.class}, (p, m, a) -> a[0]));

        // The wc: URI carries the pairing topic before the @ and the relay protocol and symmetric
        // key as query parameters; the assertion below checks that this call registered the
        // pairing.
        repository.removeSession("wc:7f6e504bfad60b485450578e05678ed3e8e8c4751d3c6160be17160d63ec90f9@2?relay-protocol=irn&symKey=587d5484ce2a2a6ee3ba1962fdd7e8588e06200c46823bd18fbd67def96ad303");
        // The expected topic is the URI's text between wc: and @2, so this holds only if the URI
        // was parsed and paired.
        assertTrue(CoreClient.INSTANCE.getPairingTopics().contains("7f6e504bfad60b485450578e05678ed3e8e8c4751d3c6160be17160d63ec90f9"));

        // Collectors of earlier tests' apps may still be subscribed to the shared flow; wait for this one's.
        int before = repository.getEvents().getSubscriptionCount().getValue();
        // Collects the first event on another thread, because runBlocking blocks its caller and
        // the test thread must stay free to deliver the proposal below.
        CompletableFuture<WalletConnectEvent> event = CompletableFuture.supplyAsync(() -> {
            try {
                // first suspends until one value is emitted and then stops collecting, so the
                // subscription counted above lasts only until that event.
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(repository.getEvents(), c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        while (repository.getEvents().getSubscriptionCount().getValue() == before) Thread.sleep(10);
        // The dApp answers the pairing with its proposal, as the relay would deliver it.
        Wallet.Model.SessionProposal proposal = new Wallet.Model.SessionProposal("7f6e504bfad60b485450578e05678ed3e8e8c4751d3c6160be17160d63ec90f9",
                "Swap", "A dApp", "https://app.swap.example/trade", List.of(URI.create("https://app.swap.example/icon.png")), "",
                Map.of("eip155", new Wallet.Model.Namespace.Proposal(List.of("eip155:1"), List.of("eth_sendTransaction"), List.of("chainChanged"))),
                Map.of("eip155", new Wallet.Model.Namespace.Proposal(List.of("eip155:137"), List.of("personal_sign"), List.of("accountsChanged"))),
                null, "a3ad5e26070ddb2809200c6f56e739333512015bceeadbb8ea1731c4c7ddb207", "irn", null);
        // Stores the proposal under its proposer public key in Web3Wallet's proposals map before
        // the delegate is told of it.
        Web3Wallet.INSTANCE.getProposals().put(proposal.getProposerPublicKey(), proposal);
        // Calling the delegate directly takes the place of relay delivery; the verify context's
        // origin is the dApp's site.
        Web3Wallet.INSTANCE.getWalletDelegate().onSessionProposal(proposal, new Wallet.Model.VerifyContext(1L, "https://app.swap.example", ""));

        // Waits at most five seconds; the cast fails the test if the first event is not a
        // SessionRequestEvent.
        WalletConnectSessionRequestDto request = ((WalletConnectEvent.SessionRequestEvent) event.get(5, TimeUnit.SECONDS)).session;
        // The site URL is reduced to the host of the proposal's URL, without scheme or path.
        assertEquals("app.swap.example", request.getSiteUrl());
        // A one-element array lets the lambda record the callback; the assertion right after
        // approval requires the callback to have run before approveSessionRequest returned.
        boolean[] approved = {false};
        repository.approveSessionRequest(request, () -> {
            approved[0] = true;
            return Unit.INSTANCE;
        });

        assertTrue(approved[0]);
        // The required eip155:1 and optional eip155:137 proposals end up in a single eip155 entry
        // of the session.
        Wallet.Model.Namespace.Session namespace = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getNamespaces().get("eip155");
        // Each chain id gets the selected address appended as an account, in the order required
        // then optional.
        assertEquals(List.of("eip155:1:" + ADDRESS, "eip155:137:" + ADDRESS), namespace.getAccounts());
        assertEquals(List.of("eth_sendTransaction", "personal_sign"), namespace.getMethods());
        // The repository's own record of the session reports the wallet address and the proposal's
        // name.
        SessionInfoDto session = repository.getActiveSessions().get(0);
        assertEquals(ADDRESS, session.getConnectedWalletsAddress());
        assertEquals("Swap", session.getSiteName());
    }
}
