/*
 * Robolectric tests that drive the app's WalletConnect flows against the Web3Wallet and CoreClient
 * objects, whose sessions, proposals, pairing topics, pending requests and responses sit in
 * collections that the tests seed and read directly. Every test except wcLinkPairs starts with
 * propose(), which unlocks the dashboard with a stored ETH wallet, hands a proposal to the app's
 * wallet delegate and returns the connect sheet it opens. From there the tests click through
 * screens with AppStart helpers and poll with AppStart.idle() in bounded loops until asynchronous
 * work lands. Suspend repository calls are made from Java through call(), which blocks until they
 * return.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.walletconnect.AppComponent;
import com.walletconnect.ConnectDAppSheet;
import com.walletconnect.RootFragment;
import com.walletconnect.WalletConnectSelectionFragment;
import com.walletconnect.android.CoreClient;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.entities.WalletEntity;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** WalletConnect pairing from a wc: link, a dApp's session proposal answered on the connect sheet, a session's wallet changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class WalletConnectTest {
    /**
     * Address of the wallet w1 that propose() stores and selects; tests compare session accounts
     * with "eip155:1:" plus this value.
     */
    private static final String ADDRESS = "0x00000000000000000000000000000000000000e1";
    /**
     * Address of the second wallet in pickedWalletBecomesTheSessionAccount; finding it in the
     * session's accounts proves that the picker's choice was applied.
     */
    private static final String OTHER = "0x00000000000000000000000000000000000000e2";
    /**
     * Key under which propose() files its proposal in the proposals map; a second dApp gets a
     * different key through offer() so that the two proposals do not overwrite each other.
     */
    private static final String PROPOSER = "proposer-key";

    /** The stand-in's sessions outlive a test; none is left for the next. */
    @Before
    @org.junit.After
    public void clearStandIn() {
        // These collections keep their contents between tests, so a session approved in one test
        // would break size checks such as assertEquals(1, ...) in the next one if they were not
        // cleared here.
        Web3Wallet.INSTANCE.getSessions().clear();
        Web3Wallet.INSTANCE.getProposals().clear();
        CoreClient.INSTANCE.getPairingTopics().clear();
        Web3Wallet.INSTANCE.getPendingRequests().clear();
        Web3Wallet.INSTANCE.getResponses().clear();
    }

    /** The app opened by a wc: link from another app (a relay protocol in it) pairs with its topic once the dashboard opens; so does a scanned wc: code. */
    @Test
    public void wcLinkPairs() throws Exception {
        // The key store is installed before any storage call below runs.
        AndroidKeyStoreStandIn.install();
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // A saved token, mnemonic and PIN put the app past setup, so the link opens on the PIN
        // screen that is looked up below.
        component.localStorageProvider.get().saveToken("session-token");
        component.localStorageProvider.get().saveMnemonic("abandon ability able about above absent absorb abstract absurd abuse access accident");
        component.localStorageProvider.get().savePin("135790");
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // The topic in the link is the part before '@' (7f6e5d); that is the value expected among
        // the pairing topics.
        AppActivity app = AppStart.open(new Intent(Intent.ACTION_VIEW, Uri.parse("wc:7f6e5d@2?relay-protocol=irn&symKey=aa11")));
        android.view.View pad = AppStart.screen(app, com.walletconnect.PinFragment.class).requireView();
        // keys[d] must be the button for digit d, so this array has to stay in the order 0 to 9.
        int[] keys = {R.id.zeroButton, R.id.oneButton, R.id.twoButton, R.id.threeButton, R.id.fourButton,
                R.id.fiveButton, R.id.sixButton, R.id.sevenButton, R.id.eightButton, R.id.nineButton};
        // digit - '0' turns a character into its index; for example, '5' - '0' = 5 selects
        // fiveButton.
        for (char digit : "135790".toCharArray()) AppStart.click(pad.findViewById(keys[digit - '0']));
        RootFragment root = AppStart.screen(app, RootFragment.class);

        // The link is paired only after the PIN has brought up the dashboard, and the wallet view
        // model is then expected to be waiting for a result.
        assertTrue(CoreClient.INSTANCE.getPairingTopics().contains("7f6e5d"));
        assertTrue(root.getWalletViewModel().isAwaitingResult);

        // A wc: code scanned with Discover's scan icon pairs as the link does, and the dashboard shows again.
        ((com.google.android.material.tabs.TabLayout) root.requireView().findViewById(R.id.tabLayout)).getTabAt(4).select();
        // The Discover tab's fragment is looked up by tag "f4", which follows the "f" plus
        // position tag that ViewPager2's FragmentStateAdapter gives its pages.
        AppStart.idle();
        AppStart.click(root.getChildFragmentManager().findFragmentByTag("f4").requireView().findViewById(R.id.scanIV));
        AppStart.idle();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(app);
        // receiveResult hands the scanner's intent back to the activity as RESULT_OK with the code
        // in SCAN_RESULT, as if the scanner had returned it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "wc:9a8b7c@2?relay-protocol=irn&symKey=bb22"));
        // Pairing from the scan is asynchronous; the loop idles at most 80 times, so a missing
        // topic fails the assert below instead of hanging the test.
        for (int i = 0; i < 80 && !CoreClient.INSTANCE.getPairingTopics().contains("9a8b7c"); i++) AppStart.idle();
        assertTrue(CoreClient.INSTANCE.getPairingTopics().contains("9a8b7c"));
        // Looking up RootFragment checks that the dashboard is shown again after the scan.
        AppStart.screen(app, RootFragment.class);
    }

    /** Connect on the sheet approves the proposal with the selected wallet's account on the proposed chain. */
    @Test
    public void connectApprovesTheProposal() throws Exception {
        ConnectDAppSheet sheet = propose();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();

        List<Wallet.Model.Session> sessions = Web3Wallet.INSTANCE.getListOfActiveSessions();
        assertEquals(1, sessions.size());
        // Accounts are in namespace:chain:address form; chain 1 comes from the eip155:1 entry in
        // NAMESPACES.
        assertEquals(List.of("eip155:1:" + ADDRESS), sessions.get(0).getNamespaces().get("eip155").getAccounts());
        // The sheet is expected to dismiss itself once the proposal is approved.
        assertFalse(sheet.isAdded());
    }

    /** A proposal with only optional namespaces gets the selected wallet's account on its chains, and its methods. */
    @Test
    public void optionalNamespacesAreApproved() throws Exception {
        // No required namespaces and NAMESPACES as optional; the approved eip155 namespace must
        // still carry the account and personal_sign taken from the optional map.
        ConnectDAppSheet sheet = propose(Map.of(), NAMESPACES);
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();

        Wallet.Model.Namespace.Session approved = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getNamespaces().get("eip155");
        assertEquals(List.of("eip155:1:" + ADDRESS), approved.getAccounts());
        assertEquals(List.of("personal_sign"), approved.getMethods());
    }

    /** Cancel rejects the proposal; no session is made. */
    @Test
    public void cancelRejectsTheProposal() throws Exception {
        ConnectDAppSheet sheet = propose();
        AppStart.click(sheet.requireView().findViewById(R.id.cancelBtn));
        AppStart.idle();

        // Rejecting removes the proposal from the proposals map, so the map is empty afterwards.
        assertTrue(Web3Wallet.INSTANCE.getProposals().isEmpty());
        assertTrue(Web3Wallet.INSTANCE.getListOfActiveSessions().isEmpty());
    }

    /** The wallet's card on the connections screen opens its sessions' wallet picker; the wallet tapped there becomes their account. */
    @Test
    public void pickedWalletBecomesTheSessionAccount() throws Exception {
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AndroidKeyStoreStandIn.install();
        // A second ETH mainnet wallet on OTHER, saved before propose() so that the picker can list
        // it next to w1.
        WalletEntity second = new WalletEntity("w2", null, "g", null, "eth:mainnet", false, OTHER,
                "Second", "abandon ability able", 1, "", "0", "0", "0", "0", 0L);
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(second, c));
        ConnectDAppSheet sheet = propose();
        AppActivity app = (AppActivity) sheet.requireActivity();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();
        // The topic is kept so the same session can be read again after the wallet change.
        String topic = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getTopic();

        AppStart.click(firstCard(openConnections(app)));
        android.view.View picker = AppStart.screen(app, WalletConnectSelectionFragment.class).requireView();
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        // The picker fills asynchronously, so the loop idles until a view with the text "Second"
        // is found, stopping after 100 tries.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            AppStart.idle();
            withText(picker, "Second", rows);
        }
        // The label's parent, the row that holds it, is what gets clicked.
        AppStart.click(((android.view.View) rows.get(0).getParent()));
        AppStart.idle();

        // The session on chain 1 must now list OTHER in place of ADDRESS.
        assertEquals(List.of("eip155:1:" + OTHER), Web3Wallet.INSTANCE.getActiveSessionByTopic(topic).getNamespaces().get("eip155").getAccounts());
    }

    /** Two requests the dApp sent are shown, each on its sign screen once, when the app lists its sessions (the wallet tab's Connections). */
    @Test
    public void requestsAreShownWhenConnectionsAreListed() throws Exception {
        ConnectDAppSheet sheet = propose();
        AppActivity app = (AppActivity) sheet.requireActivity();
        RootFragment root = (RootFragment) sheet.requireParentFragment();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();
        String topic = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getTopic();
        // The wallets are loaded before the requests go out; without that, the requests could
        // arrive before the app knows its wallet.
        for (int i = 0; i < 100 && root.getWalletViewModel().wallets.isEmpty(); i++) AppStart.idle();
        for (int id : new int[] {5, 6}) {
            Wallet.Model.SessionRequest request = new Wallet.Model.SessionRequest(topic, "eip155:1", null,
                    new Wallet.Model.SessionRequest.JSONRPCRequest(id, "personal_sign", "[\"0x68690a\",\"" + ADDRESS + "\"]"));
            // Each request goes into the pending list first, where the app finds it when it lists
            // sessions; the delegate call then announces it as the relay would.
            Web3Wallet.INSTANCE.getPendingRequests().computeIfAbsent(topic, t -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(request);
            Web3Wallet.INSTANCE.getWalletDelegate().onSessionRequest(request, new Wallet.Model.VerifyContext(id, "https://dapp.example", ""));
        }

        List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the REQUEST_ID of every SignRequestFragment that is created; false registers on
        // the activity's manager only, not on nested child managers.
        app.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(androidx.fragment.app.FragmentManager fm, Fragment screen, android.os.Bundle saved) {
                if (screen instanceof com.walletconnect.SignRequestFragment) shown.add(screen.requireArguments().getString("REQUEST_ID"));
            }
        }, false);
        AppStart.click(root.requireView().findViewById(R.id.connectionsTV));
        // The first loop waits for two sign screens; the extra idles give a duplicate screen time
        // to appear, so that the exact list check below would catch it.
        for (int i = 0; i < 100 && shown.size() < 2; i++) AppStart.idle();
        for (int i = 0; i < 10; i++) AppStart.idle();
        // Sorting makes the check independent of which request opens first.
        assertEquals(List.of("5", "6"), shown.stream().sorted().toList());
    }

    /** The wallet tab's Connections lists the sessions and the browser's sites under their wallet; a row disconnects its site or session, Remove all the rest and the screen closes. */
    @Test
    public void connectionsAreDisconnectedOneThenAll() throws Exception {
        ConnectDAppSheet sheet = propose();
        RootFragment root = (RootFragment) sheet.requireParentFragment();
        AppActivity app = (AppActivity) sheet.requireActivity();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();
        // A second dApp with its own key and URL, approved in the same way, gives a second
        // session.
        AppStart.click(offer(root, "second-key", "https://other.example/app", NAMESPACES, Map.of()).requireView().findViewById(R.id.connectBtn));
        AppStart.idle();
        assertEquals(2, Web3Wallet.INSTANCE.getListOfActiveSessions().size());
        // A site the browser's pages connected, as the browser stores it.
        com.walletconnect.ConfigProvider sites = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent.dataBaseProvider.get().getConfigProvider();
        // A site entry written to the browser's store, which becomes a third row on the wallet's
        // card.
        call(c -> sites.insertDApp(new fenbenia.digital.data.entities.DAppEntity("site-1", "site.example", "ethereum", 0L, 0), c));

        android.view.ViewGroup dapps = firstCard(openConnections(app)).findViewById(R.id.dappsLL);
        // Two session rows plus the site row; the site is the last row, at index 2, because
        // disconnecting that row empties the site store.
        assertEquals(3, dapps.getChildCount());
        disconnectRow(app, dapps.getChildAt(2));
        // Removal from the store is asynchronous; the loop idles until getAllDApps returns an
        // empty list or 100 tries pass.
        for (int i = 0; i < 100 && !((List<?>) call(c -> sites.getAllDApps(c))).isEmpty(); i++) AppStart.idle();
        assertTrue(((List<?>) call(c -> sites.getAllDApps(c))).isEmpty());
        AppStart.idle();
        // The card is read again because the screen rebuilt its rows after the removal; the old
        // dapps view is no longer current.
        dapps = firstCard(AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class).requireView().findViewById(R.id.connectionsRV)).findViewById(R.id.dappsLL);
        // The first row is now a session; disconnecting it leaves one session.
        disconnectRow(app, dapps.getChildAt(0));
        for (int i = 0; i < 100 && Web3Wallet.INSTANCE.getListOfActiveSessions().size() > 1; i++) AppStart.idle();
        assertEquals(1, Web3Wallet.INSTANCE.getListOfActiveSessions().size());

        com.walletconnect.WalletConnectionsFragment connections = AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class);
        AppStart.click(connections.requireView().findViewById(R.id.removeAllBtn));
        AppStart.idle();
        // Remove all opens a confirmation dialog; the loop keeps the last InfoDialogFragment
        // found, and its positive button confirms.
        com.walletconnect.InfoDialogFragment confirm = null;
        for (Fragment shown : app.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.walletconnect.InfoDialogFragment) confirm = (com.walletconnect.InfoDialogFragment) shown;
        }
        AppStart.click(confirm.getDialog().getWindow().getDecorView().findViewById(R.id.dialogPositive));
        for (int i = 0; i < 100 && !Web3Wallet.INSTANCE.getListOfActiveSessions().isEmpty(); i++) AppStart.idle();
        assertTrue(Web3Wallet.INSTANCE.getListOfActiveSessions().isEmpty());
        // After everything is removed the connections screen closes and the dashboard shows again.
        AppStart.screen(app, RootFragment.class);
    }

    /** A session request on a chain the app does not serve is refused once (no screen opens, no error) when the app lists the sessions. */
    @Test
    public void requestOnAnUnservedChainIsRefused() throws Exception {
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        ConnectDAppSheet sheet = propose();
        AppActivity app = (AppActivity) sheet.requireActivity();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();
        String topic = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getTopic();
        // The request on the unserved chain is only placed in the pending list and never sent to
        // the delegate; the app finds it when it lists sessions.
        Web3Wallet.INSTANCE.getPendingRequests().put(topic, new java.util.concurrent.CopyOnWriteArrayList<>(List.of(new Wallet.Model.SessionRequest(topic, "eip155:999999", null,
                new Wallet.Model.SessionRequest.JSONRPCRequest(5, "personal_sign", "[\"0x68690a\",\"" + ADDRESS + "\"]")))));

        openConnections(app);
        AppStart.idle();

        // Waits until the app has taken the request out of the pending list.
        for (int i = 0; i < 100 && !Web3Wallet.INSTANCE.getPendingListOfSessionRequests(topic).isEmpty(); i++) AppStart.idle();
        assertTrue(Web3Wallet.INSTANCE.getPendingListOfSessionRequests(topic).isEmpty());
        // Extra idles let the response and any error dialog appear before they are checked.
        for (int i = 0; i < 20; i++) AppStart.idle();
        // The first response for the topic must be an error with code 4001; the cast fails the
        // test if a result was sent instead.
        assertEquals(4001, ((Wallet.Model.JsonRpcResponse.JsonRpcError) Web3Wallet.INSTANCE.getResponses().get(topic).get(0)).getCode());
        // Collects the message of every InfoDialogFragment; dialogs.toString() in the assert shows
        // them if one starts with "Error occurred".
        List<String> dialogs = app.getSupportFragmentManager().getFragments().stream().filter(com.walletconnect.InfoDialogFragment.class::isInstance)
                .map(d -> ((android.widget.TextView) ((com.walletconnect.InfoDialogFragment) d).getDialog().getWindow().getDecorView()
                        .findViewById(R.id.dialogMessage)).getText().toString()).toList();
        assertTrue(dialogs.toString(), dialogs.stream().noneMatch(message -> message.startsWith("Error occurred")));
        AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class);
    }

    /** A session's wallet_switchEthereumChain to a chain its address is also on: Change selects that wallet and answers the session. */
    @Test
    public void switchedChainIsAnsweredToTheSession() throws Exception {
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AndroidKeyStoreStandIn.install();
        // A polygon wallet on the same ADDRESS, so the session's address also has a wallet on the
        // chain that the request switches to.
        WalletEntity polygon = new WalletEntity("w3", null, "g", null, "polygon:mainnet", false, ADDRESS,
                "Main", "abandon ability able", 1, "", "0", "0", "0", "0", 0L);
        call(c -> component.walletRepositoryProvider.get().saveWalletEntity(polygon, c));
        ConnectDAppSheet sheet = propose();
        AppActivity app = (AppActivity) sheet.requireActivity();
        RootFragment root = (RootFragment) sheet.requireParentFragment();
        AppStart.click(sheet.requireView().findViewById(R.id.connectBtn));
        AppStart.idle();
        String topic = Web3Wallet.INSTANCE.getListOfActiveSessions().get(0).getTopic();
        // Waits until both wallets are in the view model; the switch screen looks among them for
        // the target wallet.
        for (int i = 0; i < 100 && root.getWalletViewModel().wallets.size() < 2; i++) AppStart.idle();
        Web3Wallet.INSTANCE.getPendingRequests().put(topic, new java.util.concurrent.CopyOnWriteArrayList<>(List.of(new Wallet.Model.SessionRequest(topic, "eip155:1", null,
                new Wallet.Model.SessionRequest.JSONRPCRequest(8, "wallet_switchEthereumChain", "[{\"chainId\":\"0x89\"}]")))));

        AppStart.click(root.requireView().findViewById(R.id.connectionsTV));
        com.walletconnect.SwitchNetworkFragment screen = AppStart.screen(app, com.walletconnect.SwitchNetworkFragment.class);
        // Change is pressed only after the view model has found the new wallet; before that the
        // screen has no wallet to switch to.
        for (int i = 0; i < 100 && screen.getStateViewModel().getNewWalletLiveData().getValue() == null; i++) AppStart.idle();
        AppStart.click(screen.requireView().findViewById(R.id.changeBtn));
        // The dashboard hears the screen's answer once it shows again.
        AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class);
        // Going back from the connections screen to the dashboard is what lets the answer reach
        // the session.
        app.onBackPressed();
        AppStart.screen(app, RootFragment.class);
        com.walletconnect.SelectedWalletRepository selected = component.selectedWalletRepositoryProvider.get();
        // Polls until the topic has a response and the EVM selection is on MATIC, since both
        // arrive asynchronously.
        for (int i = 0; i < 100 && (!Web3Wallet.INSTANCE.getResponses().containsKey(topic)
                || selected.walletFor(fenbenia.digital.data.dto.AddressTypeEnum.EVM).getNetworkType() != fenbenia.digital.domain.NetworkTypeEnum.MATIC); i++) AppStart.idle();

        assertTrue("the session got no answer", Web3Wallet.INSTANCE.getResponses().containsKey(topic));
        // The answer must carry the request's id, 8, and be a result rather than an error.
        assertEquals(8, Web3Wallet.INSTANCE.getResponses().get(topic).get(0).getId());
        assertTrue(Web3Wallet.INSTANCE.getResponses().get(topic).get(0) instanceof Wallet.Model.JsonRpcResponse.JsonRpcResult);
        assertEquals(fenbenia.digital.domain.NetworkTypeEnum.MATIC, selected.walletFor(fenbenia.digital.data.dto.AddressTypeEnum.EVM).getNetworkType());
    }

    /** A stored, selected ETH wallet; the dashboard; a dApp's proposal handed to the app's delegate as the relay would. */
    private ConnectDAppSheet propose() throws Exception {
        return propose(NAMESPACES, Map.of());
    }

    /**
     * One eip155 namespace with chain eip155:1, method personal_sign and event chainChanged.
     */
    private static final Map<String, Wallet.Model.Namespace.Proposal> NAMESPACES =
            Map.of("eip155", new Wallet.Model.Namespace.Proposal(List.of("eip155:1"), List.of("personal_sign"), List.of("chainChanged")));

    private ConnectDAppSheet propose(Map<String, Wallet.Model.Namespace.Proposal> required, Map<String, Wallet.Model.Namespace.Proposal> optional) throws Exception {
        RootFragment root = AppStart.unlockDashboard(new WalletEntity("w1", null, "g", null, "eth:mainnet", false, ADDRESS,
                "Main", "abandon ability able", 0, "", "0", "0", "0", "0", 0L));
        return offer(root, PROPOSER, "https://dapp.example/app", required, optional);
    }

    /** A dApp's proposal handed to the app's delegate as the relay would; the connect sheet it opens over the dashboard. */
    private ConnectDAppSheet offer(RootFragment root, String key, String url, Map<String, Wallet.Model.Namespace.Proposal> required,
            Map<String, Wallet.Model.Namespace.Proposal> optional) throws Exception {
        Wallet.Model.SessionProposal proposal = new Wallet.Model.SessionProposal("pairing", "Example dApp", "", url,
                List.of(), "", required, optional, null, key, "irn", null);
        // The proposal goes into the map under its key before the delegate call, so approving or
        // rejecting it can find it there.
        Web3Wallet.INSTANCE.getProposals().put(key, proposal);
        Web3Wallet.INSTANCE.getWalletDelegate().onSessionProposal(proposal, new Wallet.Model.VerifyContext(1, "https://dapp.example", ""));
        AppStart.idle();
        // Returns the added sheet that has not yet been approved; after an earlier approval the
        // first dApp's sheet can still be in the manager, and it must not be returned for a second
        // offer.
        for (Fragment shown : root.getChildFragmentManager().getFragments()) {
            if (shown instanceof ConnectDAppSheet && shown.isAdded() && !((ConnectDAppSheet) shown).approved) return (ConnectDAppSheet) shown;
        }
        throw new AssertionError("no connect sheet over the dashboard");
    }

    /** The wallet tab's Connections clicked: the connections screen, once it lists a wallet. */
    private static androidx.recyclerview.widget.RecyclerView openConnections(AppActivity app) throws Exception {
        RootFragment root = AppStart.screen(app, RootFragment.class);
        AppStart.click(root.requireView().findViewById(R.id.connectionsTV));
        androidx.recyclerview.widget.RecyclerView list = AppStart.screen(app, com.walletconnect.WalletConnectionsFragment.class).requireView().findViewById(R.id.connectionsRV);
        // The list fills asynchronously; it is polled until it has a child, up to 100 idles.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) AppStart.idle();
        return list;
    }

    /** A dApp's row clicked and its sheet's Disconnect. */
    private static void disconnectRow(AppActivity app, android.view.View row) throws Exception {
        AppStart.click(row);
        AppStart.idle();
        // The tag must match, letter for letter, the one under which the app adds its disconnect
        // sheet.
        Fragment ask = app.getSupportFragmentManager().findFragmentByTag("DisconnectWaalletConnectionBSFragment");
        AppStart.click(ask.requireView().findViewById(R.id.disconnectBtn));
    }

    private static android.view.View firstCard(androidx.recyclerview.widget.RecyclerView list) {
        // Fails with a readable message instead of handing back null from getChildAt.
        assertTrue("the connections screen lists a wallet", list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The text views showing the text, shown or folded away. */
    private static void withText(android.view.View view, String text, List<android.view.View> found) {
        // getText() returns a CharSequence that may be styled text; contentEquals compares its
        // characters, where equals with a String could fail.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            // Depth-first through every child, whatever its visibility, so rows that are folded
            // away are found too.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) withText(((android.view.ViewGroup) view).getChildAt(i), text, found);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> block) throws InterruptedException {
        // runBlocking runs the block with its own continuation, so a suspend call inside can
        // suspend while the thread waits; the unchecked cast means a wrong T shows up as a
        // ClassCastException at the caller.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> block.invoke((Continuation<? super T>) c));
    }
}
