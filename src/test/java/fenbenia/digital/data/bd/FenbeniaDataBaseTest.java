/*
 * Builds the database through DatabaseModule.provideDb, writes one row through each of five DAOs,
 * reads each row back and compares it, then closes the database, reopens it and reads the wallet
 * again. Kotlin suspend DAO methods are called from Java through await, which blocks the test
 * thread until each call finishes. Rows are inserted with a trailing 0 and expected back with the
 * id their insert returned.
 */
package fenbenia.digital.data.bd;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.walletconnect.DatabaseModule;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fenbenia.digital.data.dto.wallet.AddressBookDto;
import fenbenia.digital.data.entities.BrowserHistoryEntity;
import fenbenia.digital.data.entities.CustomTokenEntity;
import fenbenia.digital.data.entities.PendingTransactionEntity;
import fenbenia.digital.data.entities.WalletEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenbeniaDataBaseTest {

    /** Runs one suspend DAO call to completion. */
    @SuppressWarnings("unchecked")
    static <T> T await(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        // The Java lambda stands in for a suspend block: the DAO call receives runBlocking's
        // continuation. If the call returns COROUTINE_SUSPENDED, runBlocking waits for that
        // continuation to resume instead of returning, so T is always the finished result. The
        // cast is unchecked because runBlocking's generic result cannot be tied to call's type
        // from Java.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    @Test
    public void rowsWrittenThroughTheDaosReadBackAndTheFileReopens() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        FenbeniaDataBase db = new DatabaseModule().provideDb(context);
        WalletEntity wallet = new WalletEntity("api-1", null, "group", null, "ethereum", true, "0xabc", "Main", "", 2, "", "", "", "", "", 0);
        // The type witness fixes T as Long, which the lambda alone does not pin down. The result
        // is then unboxed, so a null return would throw here.
        long walletId = FenbeniaDataBaseTest.<Long>await(c -> db.getAccountDao().insert(wallet, c));
        await(c -> db.getTokenDao().insertToken(new CustomTokenEntity("0xtoken", "0xabc", "ethereum", "Token", "TKN", "18", "logo", 0), c));
        long contactId = FenbeniaDataBaseTest.<Long>await(c -> db.getContactDao().insertContact(new AddressBookDto("0xdef", "Bob", 3, 0), c));
        long historyId = FenbeniaDataBaseTest.<Long>await(c -> db.getCacheDao().insert(new BrowserHistoryEntity("https://example.org", "Example", "1700000000000", 0), c));
        await(c -> db.getSettingsDao().insert(new PendingTransactionEntity("0xhash", "ethereum", "api-1", "0xabc", "0xdef", 1, "{}", "{}", true, new BigDecimal("1.25"), new BigDecimal("0.5"), 0), c));

        WalletEntity storedWallet = await(c -> db.getAccountDao().findByAddress("0xabc", "ethereum", c));
        // The expected wallet differs from the inserted one only in its last argument, walletId
        // instead of 0, so this passes only if the stored row took the id the insert returned.
        assertEquals(new WalletEntity("api-1", null, "group", null, "ethereum", true, "0xabc", "Main", "", 2, "", "", "", "", "", walletId), storedWallet);
        List<CustomTokenEntity> tokens = await(c -> db.getTokenDao().fetchBalance("0xabc", "ethereum", c));
        assertEquals(Arrays.asList("0xtoken", "TKN", "18"), Arrays.asList(tokens.get(0).getTokenAddress(), tokens.get(0).getSymbol(), tokens.get(0).getDecimals()));
        assertEquals(Collections.singletonList(new AddressBookDto("0xdef", "Bob", 3, contactId)), await(c -> db.getContactDao().getAllContacts(c)));
        assertEquals(Collections.singletonList(new BrowserHistoryEntity("https://example.org", "Example", "1700000000000", historyId)), await(c -> db.getCacheDao().getAllHistory(c)));
        PendingTransactionEntity pending = await(c -> db.getSettingsDao().getByHash("0xhash", c));
        // BigDecimal.equals also compares scale, so the amounts must come back as exactly 1.25 and
        // 0.5; for example, 1.250 would fail.
        assertEquals(Arrays.asList(new BigDecimal("1.25"), new BigDecimal("0.5"), true), Arrays.asList(pending.getFromAmount(), pending.getToAmount(), pending.isFromNativeToken()));
        db.close();

        // Opening the same file again checks its stored schema identity before any query runs.
        FenbeniaDataBase reopened = new DatabaseModule().provideDb(context);
        // A one-element list shows that the reopened database still holds the wallet written
        // before close and no other wallet row.
        assertEquals(Collections.singletonList(storedWallet), await(c -> reopened.getAccountDao().getAll(c)));
        reopened.close();
    }
}
