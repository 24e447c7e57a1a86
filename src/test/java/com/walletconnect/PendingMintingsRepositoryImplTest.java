/*
 * Checks expiry in PendingMintingsRepositoryImpl over a real Room database. Two mintings are saved
 * through the suspend repository calls, run one after another by await; removeExpiredMintings then
 * runs, and getAll must return only the recent one. Among the constructor arguments, only the
 * eighth places a row more than 30 minutes in the past.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Collections;

import fenbenia.digital.data.bd.FenbeniaDataBase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pending mintings kept in Room through PendingMintingsRepositoryImpl: those started over 30 minutes ago expire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingMintingsRepositoryImplTest {

    /**
     * Same runBlocking bridge as in ContactRepositoryImplTest: the block's continuation is handed
     * to the suspend call as its last argument.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    @Test
    public void mintingsStartedOverHalfAnHourAgoAreRemoved() throws Exception {
        FenbeniaDataBase db = new DatabaseModule().provideDb(RuntimeEnvironment.getApplication());
        PendingMintingsRepositoryImpl mintings = new PendingMintingsRepositoryImpl(db.getTransactionHistoryDao());
        long now = System.currentTimeMillis();
        // Started a minute ago, well inside the 30-minute window.
        PendingMintingDto fresh = new PendingMintingDto("0:abc", "venom:mainnet", now + 60_000, "0:col", "0:wel", 2, 1, now - 60_000, "hash-1");
        // Sent but not yet given a message hash: its row has a NULL hash.
        PendingMintingDto expired = new PendingMintingDto("0:abc", "venom:mainnet", now, "0:col", "0:wel", 2, 1, now - 31 * 60_000, null);
        await(c -> mintings.save(fresh, c));
        // This row started 31 minutes ago, one minute past the window, and its null hash means
        // saving must accept a missing value.
        await(c -> mintings.save(expired, c));

        await(c -> mintings.removeExpiredMintings(c));

        // Only fresh remains, compared by equals with the row read back.
        assertEquals(Collections.singletonList(fresh), await(c -> mintings.getAll(c)));
        db.close();
    }
}
