package com.walletconnect;

import java.io.Serializable;
import java.util.ArrayList;

import fenbenia.digital.data.dto.auth.AuthTokenDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style Kotlin methods. Each takes a Continuation last and may return before its result is
 * ready.
 */
public interface AuthRepository {

    public Object clearSession(final Continuation<? super Unit> continuation);

    public Serializable addAccount(final ArrayList addressModelList,
                                   final String networkSymbol,
                                   final Continuation continuation);

    public Object refreshToken(final String refreshToken,
                               final Continuation<? super AuthTokenDto> continuation);

    public Object removeAccount_IoAF18A(final Continuation<? super Result3<Unit>> continuation);
}
