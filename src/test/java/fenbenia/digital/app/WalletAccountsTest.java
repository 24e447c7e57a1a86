/*
 * Walks the wallet list screens with Robolectric against a MockWebServer backend and checks what
 * the wallet repository stores afterwards. Each test opens WalletsFragment2 with one Ethereum
 * wallet at path m/44'/60'/0'/0/0 and saves PHRASE as the mnemonic, then clicks through sheets and
 * screens, idling the looper after each click. Two tests create the phrase's next account, either
 * on the network the import screen shows or on one picked in NetworkSelectionFragment, and check
 * its path, address and key against web3j's own derivation. The third adds the same EVM address on
 * another network from the wallet's actions. stored() reads the repository's current list after
 * each flow.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AppComponent;
import com.walletconnect.TotalWalletDto;
import com.walletconnect.WalletImportFragment;
import com.walletconnect.WalletsFragment2;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.AddressTypeEnum;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** From the wallet list: the phrase's next account (on a network picked on NetworkSelectionFragment), the same EVM address on another network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class WalletAccountsTest {
    /**
     * Every account checked here is derived from this phrase with an empty passphrase.
     */
    private static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private final MockWebServer server = new MockWebServer();
    private AppComponent component;
    /**
     * Counts POST requests, so each one the backend answers gets a distinct id: n1, n2 and so on.
     */
    private int created;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // POSTs get a new id with position 1; any other method gets an empty JSON object.
                return new MockResponse().setBody(request.getMethod().equals("POST") ? "{\"id\":\"n" + (++created) + "\",\"position\":1}" : "{}");
            }
        });
        server.start();
        // Points the component's backend at the mock server before any screen opens.
        AppStart.useBackend(component, server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        // Stops the server so each test starts a fresh one on its own port.
        server.shutdown();
    }

    /**
     * The first wallet sits at index 0 of the Ethereum path, so the next account is expected at
     * index 1.
     */
    private WalletsFragment2 open(String address) throws Exception {
        WalletsFragment2 list = AppStart.openWallets(new WalletEntity("a1", "m/44'/60'/0'/0/0", "g", null, "eth:mainnet", false,
                address, "First", PHRASE, 0, "", "", "", "", "", 0L));
        // The mnemonic is saved after the list opens; the create flow later reads it to derive the
        // next account.
        component.localStorageProvider.get().saveMnemonic(PHRASE);
        return list;
    }

    private List<? extends TotalWalletDto> stored() throws InterruptedException {
        // getWallets is a suspend call returning a StateFlow; its current value is the stored list
        // at this moment.
        StateFlow<? extends List<TotalWalletDto>> wallets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.walletRepositoryProvider.get().getWallets(continuation));
        return wallets.getValue();
    }

    @Test
    public void createInTheImportSheetAddsThePhrasesNextAccount() throws Exception {
        WalletsFragment2 list = open("0x1111111111111111111111111111111111111111");
        AppActivity app = (AppActivity) list.requireActivity();
        // The right image button opens the import bottom sheet, found afterwards by its tag.
        AppStart.click(list.requireView().findViewById(R.id.rightImageView));
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("ImportWalletBottomSheet");
        AppStart.click(sheet.requireView().findViewById(R.id.createWalletBtn));
        View screen = AppStart.screen(app, WalletImportFragment.class).requireView();
        AppStart.idle();
        // The first submit moves the import screen on; the button then reads "Create wallet" and
        // the network shows Ethereum.
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();
        assertEquals("Create wallet", ((TextView) screen.findViewById(R.id.submitBtn)).getText().toString());
        assertEquals(NetworkTypeEnum.ETH.getNetworkName(), ((TextView) screen.findViewById(R.id.networkTV)).getText().toString());
        // The second submit creates and stores the account.
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();

        // Only one new wallet is added beside "a1".
        assertEquals(2, stored().size());
        TotalWalletDto added = stored().stream().filter(w -> !w.getApiId().equals("a1")).findFirst().get();
        // The stored mnemonic is encoded; decoding it must give PHRASE back.
        assertEquals(PHRASE, component.stringCodecProvider.get().decode(added.getMnemonic()));
        // The network shown (Ethereum) and the phrase's account on its path, as web3j derives it, with that account's key.
        int hardened = Bip32ECKeyPair.HARDENED_BIT;
        // m/44'/60'/0'/0/1: hardened 44, hardened 60, hardened 0, then 0 and index 1, derived from
        // the BIP-39 seed with an empty passphrase.
        Bip32ECKeyPair account = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(PHRASE, "")),
                new int[]{44 | hardened, 60 | hardened, hardened, 0, 1});
        assertEquals(NetworkTypeEnum.ETH, added.getNetworkType());
        assertEquals("m/44'/60'/0'/0/1", added.getDerivationPath());
        // The stored address uses the mixed-case checksum form, so the derived key's address is
        // checksummed before comparing.
        assertEquals(Keys.toChecksumAddress(Keys.getAddress(account)), added.getWalletAddress());
        // The stored private key is encoded; decoding it and loading it into Credentials must give
        // the same private key web3j derived.
        assertEquals(account.getPrivateKey(), Credentials.create(component.stringCodecProvider.get().decode(added.getPKey())).getEcKeyPair().getPrivateKey());
    }

    /** The next account's network row opens the network choice; the picked network's account at the next index is saved on it. */
    @Test
    public void theNextAccountIsCreatedOnTheNetworkPickedFromItsNetworkRow() throws Exception {
        WalletsFragment2 list = open("0x1111111111111111111111111111111111111111");
        AppActivity app = (AppActivity) list.requireActivity();
        AppStart.click(list.requireView().findViewById(R.id.rightImageView));
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("ImportWalletBottomSheet");
        AppStart.click(sheet.requireView().findViewById(R.id.createWalletBtn));
        AppStart.screen(app, WalletImportFragment.class);
        AppStart.idle();
        // The first submit reaches the step whose network row can be tapped.
        AppStart.click(AppStart.screen(app, WalletImportFragment.class).requireView().findViewById(R.id.submitBtn));
        AppStart.idle();
        // Tapping the network row opens NetworkSelectionFragment.
        AppStart.click(AppStart.screen(app, WalletImportFragment.class).requireView().findViewById(R.id.networkVG));
        AppStart.idle();
        View choice = AppStart.screen(app, com.walletconnect.NetworkSelectionFragment.class).requireView();
        AppStart.idle();
        RecyclerView networks = choice.findViewById(R.id.networksRV);
        // The choice lists exactly the release-group networks, in enum order, so a network's
        // adapter position is its index in this list.
        List<NetworkTypeEnum> listed = Arrays.stream(NetworkTypeEnum.values()).filter(NetworkTypeEnum::isInReleaseGroup).collect(Collectors.toList());
        assertEquals(listed.size(), networks.getAdapter().getItemCount());
        int eth = listed.indexOf(NetworkTypeEnum.ETH);
        // Tapping Ethereum's row picks it and returns to the import screen.
        AppStart.click(networks.findViewHolderForAdapterPosition(eth).itemView);
        AppStart.idle();

        View screen = AppStart.screen(app, WalletImportFragment.class).requireView();
        AppStart.idle();
        assertEquals(NetworkTypeEnum.ETH.getNetworkName(), ((TextView) screen.findViewById(R.id.networkTV)).getText().toString());
        AppStart.click(screen.findViewById(R.id.submitBtn));
        AppStart.idle();
        TotalWalletDto added = stored().stream().filter(w -> !w.getApiId().equals("a1")).findFirst().get();
        assertEquals(NetworkTypeEnum.ETH, added.getNetworkType());
        assertEquals("m/44'/60'/0'/0/1", added.getDerivationPath());
        // Only the 0x prefix is checked; the exact address is compared in the test above.
        assertTrue(added.getWalletAddress(), added.getWalletAddress().startsWith("0x"));
    }

    @Test
    public void addNetworksFromTheWalletActionsSavesTheAddressOnTheCheckedNetwork() throws Exception {
        String address = "0x1111111111111111111111111111111111111111";
        WalletsFragment2 list = open(address);
        // Position 1 in walletsRV is the row whose menu opens WalletActionsFragment for the stored
        // wallet.
        AppStart.click(((RecyclerView) list.requireView().findViewById(R.id.walletsRV)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.menuIV));
        AppStart.idle();
        DialogFragment actions = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("WalletActionsFragment");
        AppStart.click(actions.requireView().findViewById(R.id.addNetworksTV));
        AppStart.idle();
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("DifferentNetworksBottomSheet");
        RecyclerView networks = sheet.requireView().findViewById(R.id.networkRV);
        // The second row of the network sheet is checked, matching the second release-group EVM
        // network computed below.
        AppStart.click(networks.findViewHolderForAdapterPosition(1).itemView);
        AppStart.idle();
        AppStart.click(sheet.requireView().findViewById(R.id.addBtn));
        AppStart.idle();

        // Release-group networks of the EVM group in enum order; the one at index 1 is the network
        // checked in the sheet.
        String second = Arrays.stream(NetworkTypeEnum.values()).filter(n -> n.isInReleaseGroup() && n.getNetworkGroup() == AddressTypeEnum.EVM)
                .collect(Collectors.toList()).get(1).getApiName();
        // Exactly two networks are stored: the original eth:mainnet and the checked one.
        assertEquals(java.util.Set.of("eth:mainnet", second), stored().stream().map(w -> w.getNetworkType().getApiName()).collect(Collectors.toSet()));
        // Every stored wallet keeps the original address, since EVM networks share it.
        assertTrue(stored().stream().allMatch(w -> w.getWalletAddress().equals(address)));
    }
}
