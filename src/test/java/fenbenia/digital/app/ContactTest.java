package fenbenia.digital.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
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

/** J76: add a contact on its screen, opened as the transfer screens open it; a second one with the same address is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FenbeniaApp.class)
public class ContactTest {
    private static final String ADDRESS = "0x52908400098527886E0F7030069857D2E4169EE7";

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void savedContactIsListedAndItsAddressCannotBeAddedTwice() throws Exception {
        AppActivity app = AppStart.launch();
        AppStart.screen(app, IntroFragment.class);
        AppComponent component = ((FenbeniaApp) RuntimeEnvironment.getApplication()).appComponent;
        AddressBookDao contacts = component.contactRepositoryProvider.get();

        save(app, component, "Alice");
        AppStart.screen(app, IntroFragment.class);
        List<AddressBookDto> saved = all(contacts);
        assertEquals(1, saved.size());
        assertEquals("Alice", saved.get(0).getName());
        assertEquals(ADDRESS, saved.get(0).getAddress());

        NewContactFragment again = save(app, component, "Bob");
        assertEquals(app.getString(R.string.NewContact_AddressAlreadyAdded_Error),
                ((EditText) again.requireView().findViewById(R.id.nameET)).getError().toString());
        assertEquals(1, all(contacts).size());
    }

    private static NewContactFragment save(AppActivity app, AppComponent component, String name) throws InterruptedException {
        component.routerProvider.get().navigateTo(component.transferScreensProvider.get().createContactDetail(null));
        NewContactFragment screen = AppStart.screen(app, NewContactFragment.class);
        ((EditText) screen.requireView().findViewById(R.id.addressET)).setText(ADDRESS);
        ((EditText) screen.requireView().findViewById(R.id.nameET)).setText(name);
        AppStart.idle();
        AppStart.click(screen.requireView().findViewById(R.id.saveBtn));
        AppStart.idle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static List<AddressBookDto> all(AddressBookDao contacts) throws InterruptedException {
        return (List<AddressBookDto>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> contacts.getAll(c));
    }
}
