/*
 * Declares storage operations for AddressBookDto records: delete, getAll, insert and
 * insertOrReplace suspend through a Kotlin Continuation, with both inserts yielding a Long, while
 * clear returns Unit directly.
 */
package com.walletconnect;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import fenbenia.digital.data.dto.wallet.AddressBookDto;

public interface AddressBookDao {
    Object delete(AddressBookDto addressBookDto, Continuation<? super Unit> continuation);

    Unit clear();

    Object getAll(Continuation<? super List<AddressBookDto>> continuation);

    Object insert(AddressBookDto addressBookDto, Continuation<? super Long> continuation);

    Object insertOrReplace(AddressBookDto addressBookDto, Continuation<? super Long> continuation);
}
