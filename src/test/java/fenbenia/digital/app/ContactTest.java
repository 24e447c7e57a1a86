/*
 * Drives the address book through the running app under Robolectric. Contacts are saved either by
 * sending the router straight to the contact screen and typing into its fields, or from the send
 * flow's recipient screen through its plus icon. Results are checked on screen and in the
 * AddressBookDao, which the all helper reads by blocking on its suspend getAll. Tests start the
 * app through AppStart and call AppStart.idle between steps, so background work and fragment
 * transactions have run before anything is asserted.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.ContactModel;
import com.walletconnect.ContactsAdapter;
import com.walletconnect.RecipientFragment;
import com.walletconnect.RootFragment;
import com.walletconnect.TransactionFragment;
import com.walletconnect.AddressBookDao;
import com.walletconnect.AppComponent;
import com.walletconnect.IntroFragment;
import com.walletconnect.NewContactFragment;
import fenbenia.digital.R;
import fenbenia.digital.app.activity.AppActivity;
import fenbenia.digital.data.dto.wallet.AddressBookDto;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** Add a contact on its screen, opened as the transfer screens open it; a second one with the same address is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ContactTest {
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";
    /**
     * Address of the wallet the third test sends from; the recipient screen's subtitle shows it
     * abbreviated.
     */
    private static final String FROM = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";

    @Before
    public void setUp() {
        // Runs before each test, so it is in place before the app is launched.
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void savedContactIsListedAndItsAddressCannotBeAddedTwice() throws Exception {
        AppActivity app = AppStart.launch();
        // Waits for the intro screen as the starting point; save then navigates away from it.
        AppStart.screen(app, IntroFragment.class);
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The DAO comes from the app's own component, so it reads the same store the screens write
        // to.
        AddressBookDao contacts = component.contactRepositoryProvider.get();

        save(app, component, "Alice");
        // A successful save closes the contact screen; waiting for the intro screen again makes
        // sure it has closed before the DAO is read.
        AppStart.screen(app, IntroFragment.class);
        List<AddressBookDto> saved = all(contacts);
        assertEquals(1, saved.size());
        assertEquals("Alice", saved.get(0).getName());
        assertEquals(ADDRESS, saved.get(0).getAddress());

        // The same address under another name; save returns the screen so the error on its fields
        // can be read.
        NewContactFragment again = save(app, component, "Bob");
        // The duplicate is reported as an error on the name field, not the address field, and the
        // count staying at one shows nothing more was written.
        assertEquals(app.getString(R.string.NewContact_AddressAlreadyAdded_Error),
                ((EditText) again.requireView().findViewById(R.id.nameET)).getError().toString());
        assertEquals(1, all(contacts).size());
    }

    /** An address that is none saves nothing, and leaves no loader over the screen, so it can be corrected. */
    @Test
    public void anInvalidAddressLeavesTheScreenFreeToCorrect() throws Exception {
        AppActivity app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The four-argument save is used here because the three-argument one always types ADDRESS.
        NewContactFragment screen = save(app, component, "Carol", "not-an-address");

        // The progress dialog is looked up by its "progress" tag in the screen's parent manager;
        // null means it is not over the screen.
        assertNull(screen.getParentFragmentManager().findFragmentByTag("progress"));
        assertEquals(0, all(component.contactRepositoryProvider.get()).size());
    }

    /**
     * From the send action: an address typed on the recipient screen is saved as a contact there (its plus icon), and
     * the screen comes back with it chosen; the next send lists it under the address book, and a tap picks it for the amount.
     */
    @Test
    public void aTypedRecipientIsSavedAsAContactAndPickedOnTheNextSend() throws Exception {
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // Starts unlocked on the dashboard with one wallet at FROM, whose key is encoded with the
        // app's string codec before it is handed over.
        RootFragment root = AppStart.unlockDashboardWith(SendTest.wallet("a1", FROM, "Keyed",
                component.stringCodecProvider.get().encode("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")));
        AppActivity app = (AppActivity) root.requireActivity();
        View to = recipient(app, root);
        // The subtitle keeps the first six and the last four characters of FROM around an
        // ellipsis: 0x2c75…5c23.
        assertEquals("From 0x2c75\u20265c23", ((TextView) to.findViewById(R.id.subtitleTextView)).getText().toString());
        ((EditText) to.findViewById(R.id.addressET)).setText(ADDRESS);
        // Idle after typing, so the screen has taken the text before the plus icon is tapped.
        AppStart.idle();
        AppStart.click(to.findViewById(R.id.addIV));
        View contact = AppStart.screen(app, NewContactFragment.class).requireView();
        // The contact screen opens with the typed address already filled in.
        assertEquals(ADDRESS, ((EditText) contact.findViewById(R.id.addressET)).getText().toString());
        ((EditText) contact.findViewById(R.id.nameET)).setText("Alice");
        AppStart.idle();
        AppStart.click(contact.findViewById(R.id.saveBtn));

        to = AppStart.screen(app, RecipientFragment.class).requireView();
        AppStart.idle();
        // The chosen contact is shown as its name plus the address abbreviated like the subtitle:
        // "0x5290", an ellipsis, "9EE7".
        String chosen = "Alice (0x5290\u20269EE7)";
        assertEquals(chosen, ((EditText) to.findViewById(R.id.addressET)).getText().toString());
        assertEquals(List.of("Alice"), all(component.contactRepositoryProvider.get()).stream().map(AddressBookDto::getName).toList());

        // Back returns to the dashboard, so the next send opens a fresh recipient screen.
        app.onBackPressed();
        to = recipient(app, AppStart.screen(app, RootFragment.class));
        RecyclerView rows = to.findViewById(R.id.walletsRV);
        List<ContactModel> shown = ((ContactsAdapter) rows.getAdapter()).differ.getCurrentList();
        // The adapter's list comes through an AsyncListDiffer, which publishes after diffing in
        // the background; this polls up to 40 idle passes until both rows, the header and Alice,
        // are there.
        for (int i = 0; i < 40 && shown.size() < 2; i++, shown = ((ContactsAdapter) rows.getAdapter()).differ.getCurrentList()) AppStart.idle();
        assertEquals(List.of("Address book", "Alice"), shown.stream().map(item -> item.title).toList());
        // Measuring and laying the list out at a phone-sized frame creates its view holders;
        // without that, findViewHolderForAdapterPosition finds none. Position 1 is Alice because
        // row 0 is the header.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        AppStart.click(rows.findViewHolderForAdapterPosition(1).itemView);
        AppStart.idle();
        // Tapping the row fills the field with the same display text the save left behind.
        assertEquals(chosen, ((EditText) to.findViewById(R.id.addressET)).getText().toString());
        AppStart.click(to.findViewById(R.id.continueBtn));
        TransactionFragment amount = AppStart.screen(app, TransactionFragment.class);
        // The amount screen holds the raw address, not the display text shown in the field.
        assertEquals(ADDRESS, amount.getStateViewModel().getContact().getValue().address);
    }

    /** The wallet tab's send action: the recipient screen. */
    private static View recipient(AppActivity app, RootFragment root) throws InterruptedException {
        AppStart.idle();
        // The fragment tagged f0 is the wallet tab; its send button opens the recipient screen.
        AppStart.click(root.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.sendButton));
        View to = AppStart.screen(app, RecipientFragment.class).requireView();
        AppStart.idle();
        return to;
    }

    private static NewContactFragment save(AppActivity app, AppComponent component, String name) throws InterruptedException {
        return save(app, component, name, ADDRESS);
    }

    private static NewContactFragment save(AppActivity app, AppComponent component, String name, String address) throws InterruptedException {
        // Opens the contact screen through the app's router and transfer screens rather than by
        // tapping, from whatever screen is showing.
        component.routerProvider.get().navigateTo(component.transferScreensProvider.get().createContactDetail(null));
        NewContactFragment screen = AppStart.screen(app, NewContactFragment.class);
        ((EditText) screen.requireView().findViewById(R.id.addressET)).setText(address);
        ((EditText) screen.requireView().findViewById(R.id.nameET)).setText(name);
        // Both fields are set before one idle pass, so the screen has read them when save is
        // clicked.
        AppStart.idle();
        AppStart.click(screen.requireView().findViewById(R.id.saveBtn));
        // Idle after the click so the save, its checks and any navigation have finished before the
        // caller asserts.
        AppStart.idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static List<AddressBookDto> all(AddressBookDao contacts) throws InterruptedException {
        // Runs the DAO's suspend getAll under runBlocking, which blocks the test thread until it
        // returns; the result comes back as Object and is cast.
        return (List<AddressBookDto>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> contacts.getAll(c));
    }
}
