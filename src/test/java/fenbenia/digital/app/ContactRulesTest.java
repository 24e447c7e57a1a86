/*
 * Tests of the contact-saving rules, run against the real address-book DAO. save() builds a
 * ContactEditViewModel from saved-state arguments, sets its title and address, and runs
 * saveContact to completion. The test then reads the table back. A new contact whose address is
 * already stored is refused with an alert, an edit identified by CONTACT_ID updates its own row,
 * and an invalid address stores nothing.
 */
package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.SavedStateHandle;
import com.walletconnect.AddressBookDao;
import com.walletconnect.AppComponent;
import com.walletconnect.ContactEditViewModel;
import com.walletconnect.SaveContactCoroutineKt;
import fenbenia.digital.R;
import fenbenia.digital.data.dto.wallet.AddressBookDto;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreStandIn;

/** Rules of saving a contact: an address is kept once, an edit keeps its row, an invalid address saves nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ContactRulesTest {
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    private AppComponent component;
    private AddressBookDao contacts;

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        // The DAO the view model writes to, used by insert() and all() to seed and read the table.
        contacts = component.contactRepositoryProvider.get();
    }

    @Test
    public void aNewContactWithAnAddressAlreadySavedIsRefused() throws Exception {
        insert(new AddressBookDto(ADDRESS, "Alice", 1, 0));
        ContactEditViewModel model = save(new HashMap<>(), "Bob", ADDRESS);
        // The alert's second element is the message shown to the user.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.NewContact_AddressAlreadyAdded_Error),
                model.alert.getValue().getSecond());
        assertEquals(1, all().size());
        // The refused save leaves the existing contact unchanged.
        assertEquals("Alice", all().get(0).getName());
    }

    @Test
    public void editingAContactRenamesItsOwnRow() throws Exception {
        long id = insert(new AddressBookDto(ADDRESS, "Alice", 1, 0));
        Map<String, Object> args = new HashMap<>();
        args.put("TITLE", "Alice");
        args.put("ADDRESS", ADDRESS);
        // CONTACT_ID marks the save as an edit of the inserted row.
        args.put("CONTACT_ID", id);
        ContactEditViewModel model = save(args, "Alice B", ADDRESS);
        List<AddressBookDto> saved = all();
        assertEquals(1, saved.size());
        // The row keeps its id, so the edit updated it rather than inserting a new row.
        assertEquals(id, saved.get(0).getId());
        assertEquals("Alice B", saved.get(0).getName());
        // The view model's contact also refers to the edited row.
        assertEquals(id, model.contact.getValue().id);
    }

    @Test
    public void anInvalidAddressSavesNothing() throws Exception {
        // An empty argument map makes this a new contact.
        save(new HashMap<>(), "Carol", "not-an-address");
        assertEquals(0, all().size());
    }

    private ContactEditViewModel save(Map<String, Object> args, String title, String address) throws InterruptedException {
        // The view model is built directly from the component's providers, with the arguments as
        // its saved state.
        ContactEditViewModel model = new ContactEditViewModel(component.routerProvider.get(), contacts, new SavedStateHandle(args),
                component.walletRepositoryProvider.get(), component.contextRepositoryProvider.get());
        model.title = title;
        model.address = address;
        // runBlocking runs the suspending save to completion on the test thread.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> SaveContactCoroutineKt.saveContact(model, c));
        // Runs what the save posted to the main thread, so alert and contact hold their values
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return model;
    }

    private long insert(AddressBookDto dto) throws InterruptedException {
        // insertOrReplace returns the row id, which editing tests pass as CONTACT_ID.
        return (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> contacts.insertOrReplace(dto, c));
    }

    @SuppressWarnings("unchecked")
    private List<AddressBookDto> all() throws InterruptedException {
        return (List<AddressBookDto>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> contacts.getAll(c));
    }
}
