/*
 * Checks the contact repository against a real Room database built by DatabaseModule under
 * Robolectric. A contact is inserted, replaced by a second DTO that carries the returned id, read
 * back and deleted. Each suspend repository call is driven from Java through await, which blocks
 * until the call finishes, so the steps run strictly in order.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Collections;

import fenbenia.digital.data.bd.FenbeniaDataBase;
import fenbenia.digital.data.dto.wallet.AddressBookDto;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The address book: a contact saved, edited in place and deleted through ContactRepositoryImpl over Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactRepositoryImplTest {

    /**
     * Lets Java call a Kotlin suspend function: runBlocking's block receives its own continuation
     * and hands it to the call as its last argument, so the block's result is whatever the call
     * returns or later resumes with. The unchecked cast relies on the caller's type argument.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
    }

    @Test
    public void contactIsSavedEditedAndDeleted() throws Exception {
        FenbeniaDataBase db = new DatabaseModule().provideDb(RuntimeEnvironment.getApplication());
        ContactRepositoryImpl contacts = new ContactRepositoryImpl(db.getContactDao());
        // The fourth constructor argument is the row id, as the edit below shows by putting the
        // returned id there.
        long id = ContactRepositoryImplTest.<Long>await(c -> contacts.insert(new AddressBookDto("0xdef", "Bob", 3, 0), c));

        // Same id with a new name and number, so insertOrReplace has to overwrite the stored row;
        // getAll then must hold exactly this one DTO.
        AddressBookDto edited = new AddressBookDto("0xdef", "Robert", 5, id);
        assertEquals(id, (long) ContactRepositoryImplTest.<Long>await(c -> contacts.insertOrReplace(edited, c)));
        assertEquals(Collections.singletonList(edited), await(c -> contacts.getAll(c)));

        await(c -> contacts.delete(edited, c));
        // After the delete the table is empty, and getAll gives an empty list rather than null.
        assertEquals(Collections.emptyList(), await(c -> contacts.getAll(c)));
        db.close();
    }
}
